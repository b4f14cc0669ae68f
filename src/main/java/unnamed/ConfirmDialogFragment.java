/*
 * Shows a two-button confirmation whose title, message and button texts come from the arguments
 * bundle filled by newInstance. The host context must implement ConfirmDialogListener; it is
 * captured in onAttach and released in onDetach. The positive button, the negative button and
 * cancellation all report the caller's type integer back, so one listener can tell several dialogs
 * apart. onResume logs an analytics screen for one type and widens the dialog on small screens.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.WindowManager;

import com.arellomobile.mvp.MvpAppCompatDialogFragment;
import com.google.firebase.analytics.FirebaseAnalytics;

public class ConfirmDialogFragment extends MvpAppCompatDialogFragment {
    private static final String TAG = "aus";
    private static final String KEY_DIALOG_MESSAGE = "com.mitavik.mobile.textgrabber.KEY_DIALOG_MESSAGE";
    private static final String KEY_DIALOG_TYPE = "com.mitavik.mobile.textgrabber.KEY_DIALOG_TYPE";
    private static final String KEY_DIALOG_TITLE = "com.mitavik.mobile.textgrabber.KEY_DIALOG_TITLE";
    private static final String KEY_DIALOG_POSITIVE_BUTTON_TEXT = "com.mitavik.mobile.textgrabber.KEY_DIALOG_POSITIVE_BUTTON_TEXT";
    private static final String KEY_DIALOG_NEGATIVE_BUTTON_TEXT = "com.mitavik.mobile.textgrabber.KEY_DIALOG_NEGATIVE_BUTTON_TEXT";

    /**
     * Copied from the arguments in onCreateDialog. It stays 0 until then, and every listener
     * callback reports it.
     */
    private int mType = 0;
    private ConfirmDialogListener listener;

    /**
     * Only small screens are resized. The width is the full system display width minus a dimension
     * resource, for example 720 px minus 48 px gives 672 px. The height stays WRAP_CONTENT.
     */
    private void applyDialogWidth() {
        if (DeviceHelper.isSmallScreen()) {
            int dialogPadding = getContext().getResources().getDimensionPixelSize(R.dimen.language_options_dialog_offset);
            getResources();
            int screenWidth = Resources.getSystem().getDisplayMetrics().widthPixels;
            getDialog().getWindow().setLayout(screenWidth - dialogPadding, WindowManager.LayoutParams.WRAP_CONTENT);
        }

    }

    /**
     * The title and button texts are string resource ids, while the message is literal text. The
     * type is only echoed back to the listener.
     */
    public static ConfirmDialogFragment newInstance(int title, String message,
                                                    int positiveButtonText,
                                                    int negativeButtonText,
                                                    int type) {
        ConfirmDialogFragment dialog = new ConfirmDialogFragment();

        Bundle args = new Bundle();
        args.putInt(KEY_DIALOG_TITLE, title);
        args.putInt(KEY_DIALOG_TYPE, type);
        args.putString(KEY_DIALOG_MESSAGE, message);
        args.putInt(KEY_DIALOG_POSITIVE_BUTTON_TEXT, positiveButtonText);
        args.putInt(KEY_DIALOG_NEGATIVE_BUTTON_TEXT, negativeButtonText);

        dialog.setArguments(args);
        return dialog;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // If the host does not implement the interface, only an error is logged and listener stays
        // null.
        if (context instanceof ConfirmDialogListener) {
            listener = (ConfirmDialogListener) context;
        } else {
            Logger.error(TAG, "context can't cast to ConfirmDialogListener!");
        }
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        // Cancelling, by the back key or a tap outside, is reported the same way as the negative
        // button.
        super.onCancel(dialog);
        listener.onNegativeClick(mType);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // mType is set here so that the button callbacks and the later onResume see the caller's
        // type. The dialog is created before the fragment resumes.
        mType = getArguments().getInt(KEY_DIALOG_TYPE);
        int titleResourceId = getArguments().getInt(KEY_DIALOG_TITLE);
        String messageText = getArguments().getString(KEY_DIALOG_MESSAGE);
        int positiveButtonTextResourceId = getArguments().getInt(KEY_DIALOG_POSITIVE_BUTTON_TEXT);
        int negativeButtonTextResourceId = getArguments().getInt(KEY_DIALOG_NEGATIVE_BUTTON_TEXT);
        return new AlertDialog.Builder(requireContext(), R.style.ConfirmDialog)
                .setTitle(titleResourceId)
                .setMessage(messageText)
                .setPositiveButton(positiveButtonTextResourceId, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        listener.onPositiveClick(mType);
                    }
                })
                .setNegativeButton(negativeButtonTextResourceId, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        listener.onNegativeClick(mType);
                    }
                })
                .create();
    }

    @Override
    public void onDetach() {
        // Dropping the reference keeps the fragment from holding the host after it detaches.
        listener = null;
        super.onDetach();
    }

    @Override
    public void onResume() {
        super.onResume();
        // For type 5 only, a screen named "Text Not Found Alert" is reported to Firebase
        // Analytics, with this class's simple name as the screen class.
        if (mType == 5) {
            FirebaseAnalytics analytics = FirebaseAnalytics.getInstance(requireContext());
            analytics.setCurrentScreen(requireActivity(), "Text Not Found Alert", SystemUtils.getSimpleClassName(this));
        }
        // The width is applied on every resume, when the dialog window already exists, so it is
        // reapplied after recreation.
        applyDialogWidth();
    }

    /**
     * Both callbacks receive the type passed to newInstance, so one implementation can serve
     * several confirmation dialogs.
     */
    public interface ConfirmDialogListener {
        void onPositiveClick(int type);

        void onNegativeClick(int type);
    }
}
