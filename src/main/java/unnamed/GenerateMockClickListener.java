/*
 * Single shared click listener for the debug panel's mock button; each click calls
 * SeedData.populate with 300.
 */
package unnamed;

import android.view.View;

final class GenerateMockClickListener implements View.OnClickListener {
    public static final GenerateMockClickListener INSTANCE = new GenerateMockClickListener();

    GenerateMockClickListener() {
    }

    @Override
    public final void onClick(View it) {
        SeedData.populate(300);
    }
}
