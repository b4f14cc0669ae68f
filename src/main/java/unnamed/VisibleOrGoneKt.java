/*
 * Shows or hides a view, and calls setVisibility only when the state actually has to change.
 */
package unnamed;

import android.view.View;
import kotlin.jvm.internal.Intrinsics;

public final class VisibleOrGoneKt {
    public static final void setVisibleOrGone(View view, boolean visible) {
        Intrinsics.checkParameterIsNotNull(view, "$this$setVisible");

        int visibility;

        if (visible && view.getVisibility() != View.VISIBLE) {
            visibility = View.VISIBLE;
        }

        else {
            // With visible false, only a VISIBLE view becomes GONE; an INVISIBLE or GONE view is
            // left as it is.
            if (visible || view.getVisibility() != View.VISIBLE) {
                return;
            }

            visibility = View.GONE;

        }

        view.setVisibility(visibility);

    }
}
