/*
 * Shows the alert for an uncertain recognition result. It checks that the untyped argument is an
 * UncertainRecognitionResultDialogArgs, builds a SimpleAlertDialogFragment that carries the
 * result and uses the preview text in its message, logs an analytics event and shows the dialog
 * under a fixed tag.
 */
package unnamed;

import android.content.Context;
import android.os.Parcelable;
import android.support.v4.app.FragmentManager;
import kotlin.jvm.internal.Intrinsics;
import toothpick.Toothpick;

public final class UncertainRecognitionResultDialogs {
    /**
     * args is a plain Object: null or any other type ends in IllegalStateException, and nothing is
     * shown.
     */
    public static final void showDialog(Context context, Object args, FragmentManager fragmentManager) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        Intrinsics.checkParameterIsNotNull(fragmentManager, "fragmentManager");
        UncertainRecognitionResultDialogArgs recognitionResultDialogArgs = (UncertainRecognitionResultDialogArgs) (!(args instanceof UncertainRecognitionResultDialogArgs) ? null : args);
        if (recognitionResultDialogArgs != null) {
            // The preview text fills the message's format argument. The result travels as a
            // Parcelable extra under "RECOGNITION_RESULT_EXTRA" with request code 2002, so the
            // receiver can read it back by that key.
            SimpleAlertDialogFragment dialog = new SimpleAlertDialogFragment.Builder().setTitleRes(R.string.uncertain_recognition_result_info_title).setMessage((CharSequence) context.getString(R.string.uncertain_recognition_result_info_message, new Object[]{recognitionResultDialogArgs.getPreviewText()})).setRequestCode(2002).setNegativeButtonRes(R.string.uncertain_recognition_result_cancel_button).setPositiveButtonRes(R.string.uncertain_recognition_result_ok_button).setNegativeOnCancel(false).putParcelableExtra("RECOGNITION_RESULT_EXTRA", (Parcelable) recognitionResultDialogArgs.getResult()).build();
            Intrinsics.checkExpressionValueIsNotNull(dialog, "AlertDialogFragment\n    …ult)\n            .build()");
            // The "Snap" event is logged once per call, before the dialog is shown.
            Toothpick.openScope("ROOT_SCOPE").getInstance(AnalyticsInteractor.class).trackRecognizeFail("Snap", true);
            dialog.show(fragmentManager, "UncertainRecognitionResultDialog");
            return;
        }
        throw new IllegalStateException("Uncertain recognition results dialog wrong arguments");
    }
}
