/*
 * Single shared click listener that always throws an IllegalStateException, so that crash handling
 * can be exercised on demand from the debug panel.
 */
package unnamed;

import android.view.View;

final class FakeCrashClickListener implements View.OnClickListener {
    public static final FakeCrashClickListener INSTANCE = new FakeCrashClickListener();

    FakeCrashClickListener() {
    }

    @Override
    public final void onClick(View it) {
        throw new IllegalStateException("Fake crash for testing purpose");
    }
}
