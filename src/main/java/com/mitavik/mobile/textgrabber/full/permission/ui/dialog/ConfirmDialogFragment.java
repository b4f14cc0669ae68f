/*
 * Two-button variant of InfoDialogFragment. newInstance packs the title, message, button texts,
 * button colors and cancelability into the arguments bundle. The view setup adds a visible
 * negative button that dismisses the dialog and reports onCancelDialog. The base class reads the
 * shared argument keys and calls setupButtons from its onViewCreated, and this class overrides
 * setupButtons to wire the negative button.
 */
package com.mitavik.mobile.textgrabber.full.permission.ui.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.mitavik.mobile.textgrabber.full.R;

public class ConfirmDialogFragment extends InfoDialogFragment {

    private DialogInterface.OnDismissListener mDismissListener;

    protected TextView negativeButton;

    public static ConfirmDialogFragment newInstance(Context context, int titleResourceId, String message, int positiveButtonTextResourceId, int negativeButtonTextResourceId) {
        // Passing 0 for both colors selects the defaults chosen in the full overload.
        return newInstance(context, titleResourceId, message, positiveButtonTextResourceId, negativeButtonTextResourceId, 0, 0);
    }

    public static ConfirmDialogFragment newInstance(Context context, int titleResourceId, String message, int positiveButtonTextResourceId, int negativeButtonTextResourceId, int positiveButtonColorResourceId, int negativeButtonColorResourceId) {
        // Creates a dialog that cannot be cancelled by back press or an outside touch; only the
        // last overload with true makes it cancellable.
        return newInstance(context, titleResourceId, message, positiveButtonTextResourceId, negativeButtonTextResourceId, positiveButtonColorResourceId, negativeButtonColorResourceId, false);
    }

    public static ConfirmDialogFragment newInstance(Context context, int titleResourceId, String message, int positiveButtonTextResourceId, int negativeButtonTextResourceId, int positiveButtonColorResourceId, int negativeButtonColorResourceId, boolean cancellable) {
        ConfirmDialogFragment fragment = new ConfirmDialogFragment();
        Bundle arguments = new Bundle();
        // A title id of 0 or less leaves the title key out, and a null message is left out too.
        if (titleResourceId > 0)
            arguments.putString("com.mitavik.mobile.lingvolive.KEY_DIALOG_TITLE", context.getString(titleResourceId));
        if (message != null)
            arguments.putString("com.mitavik.mobile.lingvolive.KEY_DIALOG_MESSAGE", message);
        arguments.putString("com.mitavik.mobile.lingvolive.KEY_DIALOG_POSITIVE_BUTTON_TEXT", context.getString(positiveButtonTextResourceId));
        arguments.putString("com.mitavik.mobile.lingvolive.KEY_DIALOG_NEGATIVE_BUTTON_TEXT", context.getString(negativeButtonTextResourceId));
        // Color ids of 0 or less fall back to mid_grey for the negative button and
        // text_button_selector for the positive one.
        if(negativeButtonColorResourceId > 0)
            arguments.putInt("com.mitavik.mobile.lingvolive.KEY_DIALOG_NEGATIVE_BUTTON_TEXT_COLOR", negativeButtonColorResourceId);
        else
            arguments.putInt("com.mitavik.mobile.lingvolive.KEY_DIALOG_NEGATIVE_BUTTON_TEXT_COLOR", R.color.mid_grey);
        if(positiveButtonColorResourceId > 0)
            arguments.putInt("com.mitavik.mobile.lingvolive.KEY_DIALOG_POSITIVE_BUTTON_TEXT_COLOR", positiveButtonColorResourceId);
        else
            arguments.putInt("com.mitavik.mobile.lingvolive.KEY_DIALOG_POSITIVE_BUTTON_TEXT_COLOR", R.color.text_button_selector);

        arguments.putBoolean("com.mitavik.mobile.lingvolive.KEY_DIALOG_CANCELLABLE", cancellable);

        fragment.setArguments(arguments);
        return fragment;
    }

    /**
     * The public no-argument constructor lets the framework recreate the fragment, and all its
     * state lives in the arguments bundle.
     */
    public ConfirmDialogFragment() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // negativeButton must be assigned before super.onViewCreated, because the base class calls
        // the overridden setupButtons, which attaches a listener to it.
        negativeButton = (TextView) view.findViewById(R.id.cancel);
        String cancel = getArguments().getString("com.mitavik.mobile.lingvolive.KEY_DIALOG_NEGATIVE_BUTTON_TEXT");
        negativeButton.setText(cancel);

        super.onViewCreated(view, savedInstanceState);

        negativeButton.setVisibility(View.VISIBLE);

        int negColorId = getArguments().getInt("com.mitavik.mobile.lingvolive.KEY_DIALOG_NEGATIVE_BUTTON_TEXT_COLOR");
        // Resolves the color resource id that newInstance always stores.
        negativeButton.setTextColor(getResources().getColor(negColorId));
    }

    @Override
    protected void setupButtons() {
        super.setupButtons();

        View.OnClickListener onClick = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismisses the dialog before notifying the listener, just as the positive button
                // does in the base class.
                dismiss();
                if (listener != null)
                    listener.onCancelDialog(ConfirmDialogFragment.this);
            }
        };

        negativeButton.setOnClickListener(onClick);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // Forwards the dismissal to mDismissListener, if one is set, after the base handling.
        if (mDismissListener != null)
            mDismissListener.onDismiss(dialog);
    }
}
