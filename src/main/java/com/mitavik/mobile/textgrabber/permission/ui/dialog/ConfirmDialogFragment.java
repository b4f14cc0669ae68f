/*
 * Builds a two-button confirm dialog on top of the single-button InfoDialogFragment. The
 * newInstance overloads cascade into the last one, each filling in defaults. That last overload
 * resolves strings through the given Context and packs everything into the argument bundle that
 * the fragment reads back after creation. onViewCreated adds a negative button next to the
 * parent's title, message and positive button. setupButtons gives it a click handler, so a cancel
 * press reaches the same OnConfirmDialogListener as the parent's callbacks.
 */
package com.mitavik.mobile.textgrabber.permission.ui.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.mitavik.mobile.textgrabber.R;

public class ConfirmDialogFragment extends InfoDialogFragment {

    /**
     * Same key string as the parent's constant, so the parent's onCreate finds the flag written by
     * newInstance.
     */
    public static final String KEY_DIALOG_CANCELLABLE = "com.mitavik.mobile.lingvolive.KEY_DIALOG_CANCELLABLE";
    public static final String KEY_DIALOG_NEGATIVE_BUTTON_TEXT_COLOR = "com.mitavik.mobile.lingvolive.KEY_DIALOG_NEGATIVE_BUTTON_TEXT_COLOR";
    /**
     * Also matches the parent's string, so the parent's positive-button color lookup reads the
     * value stored here.
     */
    public static final String KEY_DIALOG_POSITIVE_BUTTON_TEXT_COLOR = "com.mitavik.mobile.lingvolive.KEY_DIALOG_POSITIVE_BUTTON_TEXT_COLOR";
    public static final String KEY_DIALOG_NEGATIVE_BUTTON_TEXT = "com.mitavik.mobile.lingvolive.KEY_DIALOG_NEGATIVE_BUTTON_TEXT";
    /**
     * Passed for both color ids; any value not above 0 makes newInstance fall back to default
     * colors.
     */
    private static final short NO_ID = 0;

    protected TextView negativeButton;
    private DialogInterface.OnDismissListener mDismissListener;

    public static ConfirmDialogFragment newInstance(final Context context, final int titleResourceId,
                                                    final String message, final int positiveButtonTextResourceId, final int negativeButtonTextResourceId) {

        return newInstance(context, titleResourceId, message, positiveButtonTextResourceId,
                negativeButtonTextResourceId, NO_ID, NO_ID);
    }

    public static ConfirmDialogFragment newInstance(final Context context, final int titleResourceId,
                                                    final String message, final int positiveButtonTextResourceId, final int negativeButtonTextResourceId,
                                                    final int positiveButtonColorResourceId,
                                                    final int negativeButtonColorResourceId) {

        // Non-cancellable by default, so back press and outside touch do not close the dialog.
        return newInstance(context, titleResourceId, message, positiveButtonTextResourceId,
                negativeButtonTextResourceId, positiveButtonColorResourceId,
                negativeButtonColorResourceId, false);
    }

    public static ConfirmDialogFragment newInstance(final Context context, final int titleResourceId,
                                                    final String message, final int positiveButtonTextResourceId, final int negativeButtonTextResourceId,
                                                    final int positiveButtonColorResourceId,
                                                    final int negativeButtonColorResourceId, final boolean cancellable) {

        ConfirmDialogFragment fragment = new ConfirmDialogFragment();

        Bundle arguments = new Bundle();

        // The title is optional: with an id of 0 or less no title key is written and the parent
        // reads null.
        if (titleResourceId > 0) {
            arguments.putString(KEY_DIALOG_TITLE,
                    context.getString(titleResourceId));
        }

        if (message != null) {
            arguments.putString(KEY_DIALOG_MESSAGE, message);
        }

        // Button texts are always resolved, so both ids must name real string resources.
        arguments.putString(KEY_DIALOG_POSITIVE_BUTTON_TEXT,
                context.getString(positiveButtonTextResourceId));
        arguments.putString(KEY_DIALOG_NEGATIVE_BUTTON_TEXT,
                context.getString(negativeButtonTextResourceId));

        // Example: passing NO_ID for both colors stores R.color.mid_grey for the negative button
        // and R.color.text_button_selector for the positive one.
        if (negativeButtonColorResourceId > 0) {
            arguments.putInt(KEY_DIALOG_NEGATIVE_BUTTON_TEXT_COLOR,
                    negativeButtonColorResourceId);
        } else {
            arguments.putInt(KEY_DIALOG_NEGATIVE_BUTTON_TEXT_COLOR,
                    R.color.mid_grey);
        }

        if (positiveButtonColorResourceId > 0) {
            arguments.putInt(KEY_DIALOG_POSITIVE_BUTTON_TEXT_COLOR,
                    positiveButtonColorResourceId);
        } else {
            arguments.putInt(KEY_DIALOG_POSITIVE_BUTTON_TEXT_COLOR,
                    R.color.text_button_selector);
        }

        arguments.putBoolean(KEY_DIALOG_CANCELLABLE, cancellable);
        fragment.setArguments(arguments);

        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // The negative button must be found before super.onViewCreated, because the parent ends by
        // calling setupButtons, which this class overrides to attach a listener to negativeButton.
        negativeButton = (TextView) view.findViewById(R.id.cancel);

        String cancel = getArguments().getString(KEY_DIALOG_NEGATIVE_BUTTON_TEXT);
        negativeButton.setText(cancel);

        super.onViewCreated(view, savedInstanceState);

        // Made visible here regardless of the layout's own visibility setting.
        negativeButton.setVisibility(View.VISIBLE);

        int negColorId = getArguments().getInt(
                KEY_DIALOG_NEGATIVE_BUTTON_TEXT_COLOR);
        negativeButton.setTextColor(getResources().getColor(negColorId));

    }

    @Override
    protected void setupButtons() {
        super.setupButtons();

        View.OnClickListener onClick = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // dismiss() does not trigger onCancel, so this path gives the listener exactly one
                // onCancelDialog call.
                dismiss();
                if (listener != null) {
                    listener.onCancelDialog(ConfirmDialogFragment.this);
                }
            }
        };
        negativeButton.setOnClickListener(onClick);

    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);

        if (mDismissListener != null) {
            mDismissListener.onDismiss(dialog);
        }
    }
}
