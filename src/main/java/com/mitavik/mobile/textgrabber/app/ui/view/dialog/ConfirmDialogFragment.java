/*
 * Shows a two-button confirmation dialog whose texts and type number travel in the arguments
 * bundle, so they survive the fragment being recreated. onAttach takes the hosting context as the
 * ConfirmDialogListener. The positive button then calls onDialogOk, while the negative button and
 * a cancel both call onDialogCancel, each passing the caller's type so one host can tell several
 * dialogs apart. On handsets, onResume widens the window to almost the full screen width.
 */
package com.mitavik.mobile.textgrabber.app.ui.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.StringRes;
import android.support.v7.app.AlertDialog;
import android.widget.LinearLayout;

import com.mitavik.mobile.textgrabber.app.R;
import com.mitavik.mobile.textgrabber.app.util.DeviceInfoKt;
import com.mitavik.mobile.textgrabber.app.util.Logger;
import com.arellomobile.mvp.MvpAppCompatDialogFragment;

public class ConfirmDialogFragment extends MvpAppCompatDialogFragment {

    private static final String TAG = "ConfirmDialogFragment";

    private static final String KEY_DIALOG_TITLE = "com.mitavik.mobile.textgrabber.KEY_DIALOG_TITLE";
    private static final String KEY_DIALOG_TYPE = "com.mitavik.mobile.textgrabber.KEY_DIALOG_TYPE";
    private static final String KEY_DIALOG_MESSAGE = "com.mitavik.mobile.textgrabber.KEY_DIALOG_MESSAGE";
    private static final String KEY_DIALOG_POSITIVE_BUTTON_TEXT = "com.mitavik.mobile.textgrabber.KEY_DIALOG_POSITIVE_BUTTON_TEXT";
    private static final String KEY_DIALOG_NEGATIVE_BUTTON_TEXT = "com.mitavik.mobile.textgrabber.KEY_DIALOG_NEGATIVE_BUTTON_TEXT";

    private ConfirmDialogListener mListener;
    /**
     * Only meaningful after onCreateDialog reads it back from the arguments, and 0 before that.
     */
    private long mType = 0;

    public ConfirmDialogFragment() {
    }

    /**
     * Uses the default OK and Cancel labels and the type -1.
     */
    public static ConfirmDialogFragment newInstance(Context context, @StringRes int message, String title) {
        return newInstance(message, title, R.string.action_button_ok, R.string.action_button_cancel, -1);
    }

    public static ConfirmDialogFragment newInstance(@StringRes int message, String title,
                                                    @StringRes int positiveButtonText,
                                                    @StringRes int negativeButtonText, long type) {
        ConfirmDialogFragment fragment = new ConfirmDialogFragment();
        Bundle args = new Bundle();
        // The string resource passed as message is stored under the title key and shown as the
        // dialog title, while the title string is stored under the message key and becomes the
        // dialog body.
        args.putInt(KEY_DIALOG_TITLE, message);
        args.putLong(KEY_DIALOG_TYPE, type);
        args.putString(KEY_DIALOG_MESSAGE, title);
        args.putInt(KEY_DIALOG_POSITIVE_BUTTON_TEXT, positiveButtonText);
        args.putInt(KEY_DIALOG_NEGATIVE_BUTTON_TEXT, negativeButtonText);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
        // A back press or an outside touch reports the same type as the negative button, so the
        // host handles both in one place.
        mListener.onDialogCancel(mType);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Reading the type here, rather than in newInstance, restores it when the system recreates
        // the fragment from its retained arguments.
        mType = getArguments().getLong(KEY_DIALOG_TYPE);
        int message = getArguments().getInt(KEY_DIALOG_TITLE);
        String title = getArguments().getString(KEY_DIALOG_MESSAGE);
        @StringRes int positiveButtonText = getArguments().getInt(KEY_DIALOG_POSITIVE_BUTTON_TEXT);
        @StringRes int negativeButtonText = getArguments().getInt(KEY_DIALOG_NEGATIVE_BUTTON_TEXT);
        return new AlertDialog.Builder(getActivity(), R.style.ConfirmDialog)
                .setTitle(message)
                .setMessage(title)
                .setPositiveButton(positiveButtonText, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        mListener.onDialogOk(mType);
                    }
                })
                .setNegativeButton(negativeButtonText, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        mListener.onDialogCancel(mType);
                    }
                })
                .create();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A host that does not implement the interface is only logged, and mListener stays null.
        if (context instanceof ConfirmDialogListener) {
            mListener = (ConfirmDialogListener) context;
        } else {
            Logger.e(TAG, "context can't cast to ConfirmDialogListener!");
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Done here rather than in onCreateDialog because getDialog() and its window exist by the
        // time the fragment resumes.
        updateWindow();
    }

    @Override
    public void onDetach() {
        // Cleared so the fragment keeps no reference to an activity it has left.
        mListener = null;
        super.onDetach();
    }

    private void updateWindow() {
        if (DeviceInfoKt.isHandset()) {
            Resources resources = getContext().getResources();
            int offsetPixelSize = resources.getDimensionPixelSize(R.dimen.language_options_dialog_offset);
            // The width comes from the whole display's metrics, for example a 1080-pixel screen
            // with a 48-pixel offset gives 1032, and the height wraps the content.
            int width = getResources().getSystem().getDisplayMetrics().widthPixels - offsetPixelSize;
            getDialog().getWindow().setLayout(width, LinearLayout.LayoutParams.WRAP_CONTENT);
        }
    }

    /**
     * The type value lets a host that shows several confirm dialogs tell which one was answered.
     */
    public interface ConfirmDialogListener {
        void onDialogOk(long type);

        void onDialogCancel(long type);
    }

}
