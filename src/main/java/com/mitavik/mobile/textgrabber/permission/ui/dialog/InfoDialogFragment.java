/*
 * Shows a frameless single-button dialog whose texts, colors and optional custom layout come from
 * the argument bundle. onCreate applies the style and the cancellable flag, and onCreateView
 * inflates the shared layout. onViewCreated fills that layout and then calls setupButtons, the
 * hook that subclasses extend to add buttons. Results go to one OnConfirmDialogListener: OK
 * presses to onOkDialog, system cancels to onCancelDialog.
 */
package com.mitavik.mobile.textgrabber.permission.ui.dialog;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import com.mitavik.mobile.textgrabber.R;
import com.mitavik.mobile.textgrabber.permission.ui.dialog.listener.OnConfirmDialogListener;
import com.mitavik.mobile.textgrabber.full.utils.UIUtils;

public class InfoDialogFragment extends AbstractDialogFragment {
    public static final String KEY_DIALOG_CUSTOM = "com.mitavik.mobile.lingvolive.KEY_DIALOG_CUSTOM";
    public static final String KEY_DIALOG_POSITIVE_BUTTON_TEXT_COLOR = "com.mitavik.mobile.lingvolive.KEY_DIALOG_POSITIVE_BUTTON_TEXT_COLOR";
    public static final String KEY_DIALOG_POSITIVE_BUTTON_TEXT = "com.mitavik.mobile.lingvolive.KEY_DIALOG_POSITIVE_BUTTON_TEXT";
    public static final String KEY_DIALOG_TITLE = "com.mitavik.mobile.lingvolive.KEY_DIALOG_TITLE";
    public static final String KEY_DIALOG_MESSAGE = "com.mitavik.mobile.lingvolive.KEY_DIALOG_MESSAGE";
    public static final String KEY_DIALOG_CANCELLABLE = "com.mitavik.mobile.lingvolive.KEY_DIALOG_CANCELLABLE";

    protected TextView title;
    protected TextView message;
    protected TextView positiveButton;

    /**
     * Set by setOnConfirmDialogListener or taken from the activity in onAttach, and cleared in
     * onDetach, so it holds a value only while the fragment is attached.
     */
    protected OnConfirmDialogListener listener;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_FRAME, R.style.Theme_Dialog);
        Bundle arguments = getArguments();
        // Without arguments the default cancellable setting stays; with arguments, a missing key
        // reads as false.
        if (arguments != null) {
            boolean isCancellable = arguments.getBoolean(KEY_DIALOG_CANCELLABLE);
            setCancelable(isCancellable);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.confirm_dialog, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        title = (TextView) view.findViewById(R.id.title);
        message = (TextView) view.findViewById(R.id.message);

        String t = getArguments().getString(KEY_DIALOG_TITLE);
        String m = getArguments().getString(KEY_DIALOG_MESSAGE);

        // A missing key reads as 0, which selects the plain text layout.
        int customId = getArguments().getInt(KEY_DIALOG_CUSTOM);
        if (customId > 0) {
            UIUtils.setTextView(title, t);
            UIUtils.setVisibleView(message, false);
            // Custom content replaces everything inside the ScrollView, and the message view is
            // hidden.
            View customView = LayoutInflater.from(activity).inflate(customId, null);

            ScrollView scroll = (ScrollView) view.findViewById(R.id.content);
            scroll.removeAllViews();
            scroll.addView(customView);
            message.setVisibility(View.GONE);
        } else {
            view.findViewById(R.id.content).setVisibility(View.GONE);
            // Example: a title with an empty message shows the title text in the message view and
            // hides the title view, so a lone line uses the message style.
            if (TextUtils.isEmpty(m)) {
                UIUtils.setTextView(message, t);
                UIUtils.setVisibleView(title, false);
            } else {
                UIUtils.setTextView(message, m);
                UIUtils.setTextView(title, t);
            }
        }

        positiveButton = (TextView) view.findViewById(R.id.ok);

        String ok = getArguments().getString(KEY_DIALOG_POSITIVE_BUTTON_TEXT);
        positiveButton.setText(ok);

        int textColor = getArguments().getInt(KEY_DIALOG_POSITIVE_BUTTON_TEXT_COLOR);
        positiveButton.setTextColor(activity.getResources().getColor(textColor));

        // Called last, so every view field, including those a subclass found before calling super,
        // is assigned when click listeners are attached.
        setupButtons();
    }

    protected void setupButtons() {

        View.OnClickListener onClick = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (listener != null) {
                    listener.onOkDialog(InfoDialogFragment.this);
                }
            }
        };
        positiveButton.setOnClickListener(onClick);
    }

  public void setOnConfirmDialogListener(OnConfirmDialogListener listener) {
        this.listener = listener;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
        if (listener != null) {
            listener.onCancelDialog(InfoDialogFragment.this);
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        // Attachment follows show(), so it comes after any setOnConfirmDialogListener call, and an
        // activity implementing the interface replaces a listener set earlier.
        if (activity instanceof OnConfirmDialogListener) {
            this.listener = (OnConfirmDialogListener) activity;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // A dialog restored after recreation therefore has no listener unless its activity
        // implements the interface.
        this.listener = null;
    }

}
