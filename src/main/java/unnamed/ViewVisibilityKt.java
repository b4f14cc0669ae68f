package unnamed;

import android.view.View;

public final class ViewVisibilityKt {
    public static final void setVisible(View $receiver, boolean isVisible) {
        ckh.h($receiver, "$this$isVisible");
        $receiver.setVisibility((isVisible) ? View.VISIBLE : View.GONE);
    }

    public static final void setInvisible(View $receiver, boolean isInvisible) {
        ckh.h($receiver, "$this$isInvisible");
        $receiver.setVisibility((isInvisible) ? View.INVISIBLE : View.VISIBLE);
    }
}
