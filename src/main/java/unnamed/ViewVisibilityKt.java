/*
 * View visibility helpers: setVisible maps false to GONE, which frees the view's layout space,
 * while setInvisible maps true to INVISIBLE, which keeps that space.
 */
package unnamed;

import android.view.View;
import kotlin.jvm.internal.Intrinsics;

public final class ViewVisibilityKt {
    public static final void setVisible(View $receiver, boolean isVisible) {
        Intrinsics.checkParameterIsNotNull($receiver, "$this$isVisible");
        $receiver.setVisibility((isVisible) ? View.VISIBLE : View.GONE);
    }

    public static final void setInvisible(View $receiver, boolean isInvisible) {
        Intrinsics.checkParameterIsNotNull($receiver, "$this$isInvisible");
        $receiver.setVisibility((isInvisible) ? View.INVISIBLE : View.VISIBLE);
    }
}
