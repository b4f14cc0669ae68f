/*
 * Redraws a view: postInvalidate asks for it from any thread, at the next animation frame.
 */
package unnamed;

import android.view.View;

public final class ViewInvalidator {
    public static void postInvalidate(View view) {
        view.postInvalidateOnAnimation();
    }

    private ViewInvalidator() {
    }
}
