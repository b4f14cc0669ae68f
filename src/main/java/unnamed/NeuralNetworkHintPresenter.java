/*
 * Positions a hint dialog's overlay around a target view and removes it again on request or on
 * cancel. showAt builds one HintDialog lazily, keeps it in the dialog field and sizes its overlay
 * pieces from the view's on-screen position and size. hide dismisses the dialog and forgets it.
 * Tapping the clip view or the OK button cancels the dialog, which runs the supplied listener and
 * clears the field, so the next showAt builds a fresh dialog.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class NeuralNetworkHintPresenter {

    private final Context context;

    private final Function0<Unit> onCancelListener;

    private HintDialog dialog;

    /**
     * Reused buffer for getLocationOnScreen: index 0 receives x and index 1 receives y.
     */
    private final int[] location;

    public NeuralNetworkHintPresenter(Context context, Function0<Unit> onCancelListener) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        Intrinsics.checkParameterIsNotNull(onCancelListener, "onCancelListener");
        this.context = context;
        this.onCancelListener = onCancelListener;
        this.location = new int[2];
    }

    /**
     * Used by the cancel listener in showAt to run the callback and to clear the dialog field.
     */
    public static final Function0 getOnCancelListener(NeuralNetworkHintPresenter presenter) {
        return presenter.onCancelListener;
    }

    public static final void setDialog(NeuralNetworkHintPresenter presenter, HintDialog dialog) {
        presenter.dialog = dialog;
    }

    static final class HintDialog extends Dialog {
        private final View clipHintView;

        private final View xHintView;

        private final View yHintView;

        public HintDialog(Context context) {
            super(context, R.style.Theme_Mitavik_Mobile_Gallery_Dialog_NeuralNetworkHint);
            Intrinsics.checkParameterIsNotNull(context, "context");
            setContentView(R.layout.dialog_neural_network_hint_overlay);
            View findViewById = findViewById(R.id.xView);
            Intrinsics.checkExpressionValueIsNotNull(findViewById, "findViewById(R.id.xView)");
            this.xHintView = findViewById;
            findViewById = findViewById(R.id.yView);
            Intrinsics.checkExpressionValueIsNotNull(findViewById, "findViewById(R.id.yView)");
            this.yHintView = findViewById;
            findViewById = findViewById(R.id.clipView);
            Intrinsics.checkExpressionValueIsNotNull(findViewById, "findViewById(R.id.clipView)");
            this.clipHintView = findViewById;
            // Both taps cancel rather than dismiss, so the OnCancelListener installed in showAt
            // fires and the presenter drops this dialog.
            this.clipHintView.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    HintDialog.this.cancel();
                }
            });
            findViewById(R.id.okButton).setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    HintDialog.this.cancel();
                }
            });
        }

        // Sizes the overlay parts around the highlighted area at (x, y) with the given size.
        public final void layoutOverlay(int x, int y, int width, int height) {
            ViewGroup.LayoutParams layoutParams = this.xHintView.getLayoutParams();
            // Example: a 200 by 100 target at (40, 300) gives the x view width 40 and height 100,
            // the y view height 300, and the clip view 200 by 100.
            layoutParams.width = x;
            layoutParams.height = height;
            this.xHintView.setLayoutParams(layoutParams);
            layoutParams = this.yHintView.getLayoutParams();
            layoutParams.width = -1;
            layoutParams.height = y;
            this.yHintView.setLayoutParams(layoutParams);
            layoutParams = this.clipHintView.getLayoutParams();
            layoutParams.width = width;
            layoutParams.height = height;
            this.clipHintView.setLayoutParams(layoutParams);
        }
    }

    public final void hide() {
        HintDialog hintDialog = this.dialog;
        if (hintDialog != null) {
            hintDialog.dismiss();
        }
        // The field is cleared even when no dialog existed, so the next showAt always starts from
        // a new dialog.
        this.dialog = (HintDialog) null;
    }

    public final void showAt(View view) {
        Intrinsics.checkParameterIsNotNull(view, "view");
        HintDialog hintDialog = this.dialog;
        // The dialog is built only when none is held; later calls reuse it and just move the
        // overlay.
        if (hintDialog == null) {
            hintDialog = new HintDialog(this.context);
            hintDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public final void onCancel(DialogInterface dialogInterface) {
                    NeuralNetworkHintPresenter.getOnCancelListener(NeuralNetworkHintPresenter.this).invoke();
                    // The field is cleared after the callback runs, so a cancelled dialog is never
                    // reused.
                    NeuralNetworkHintPresenter.setDialog(NeuralNetworkHintPresenter.this, (HintDialog) null);
                }
            });
            this.dialog = hintDialog;
        }
        // The isShowing check keeps repeated calls on a visible dialog from showing it again.
        if (!hintDialog.isShowing()) {
            hintDialog.show();
        }
        // The location is read on every call, so calling again after a scroll moves the overlay to
        // the view's new position.
        view.getLocationOnScreen(this.location);
        hintDialog.layoutOverlay(this.location[0], this.location[1], view.getWidth(), view.getHeight());
    }
}
