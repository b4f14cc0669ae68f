/*
 * The camera screen's RTT hint: a layout already in the window that show makes visible and hide
 * makes invisible again.
 */
package unnamed;

import android.view.View;
import kotlin.jvm.internal.Intrinsics;

public final class HintPopupView implements PopupView {
    private final View hintView;

    public HintPopupView(View hintView) {
        Intrinsics.checkParameterIsNotNull(hintView, "hintView");
        this.hintView = hintView;
    }

    @Override
    public void show() {
        hintView.setVisibility(View.VISIBLE);
    }

    @Override
    public void hide() {
        hintView.setVisibility(View.GONE);
    }
}
