/*
 * A single shared listener that ignores every click, for entries that need a listener but should
 * do nothing.
 */
package unnamed;

import android.view.View;

final class NoOpClickListener implements View.OnClickListener {
    public static final NoOpClickListener INSTANCE = new NoOpClickListener();

    @Override
    public final void onClick(View view) {
    }
}
