/*
 * Single-button dialog fragment built from an arguments bundle. onCreate applies the frameless
 * style and cancelability, and onCreateView inflates confirm_dialog. onViewCreated fills the
 * title, message and positive button from the bundle, then calls setupButtons, which subclasses
 * extend. Clicks and cancellation go to an OnConfirmDialogListener, taken either from
 * setOnConfirmDialogListener or from a host activity that implements it, and the listener is
 * cleared on detach.
 */
package com.mitavik.mobile.textgrabber.full.permission.ui.dialog;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import com.mitavik.mobile.textgrabber.full.R;
import com.mitavik.mobile.textgrabber.full.permission.ui.dialog.listener.OnConfirmDialogListener;
import com.mitavik.mobile.textgrabber.full.utils.UIUtils;

public class InfoDialogFragment extends AbstractDialogFragment {

    /**
     * Null-checked before every call, because it may never be set and is cleared in onDetach.
     */
    protected OnConfirmDialogListener listener;

    protected TextView title;
    protected TextView message;

    protected TextView positiveButton;


    public InfoDialogFragment() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setStyle(STYLE_NO_FRAME, R.style.Theme_Dialog);

        Bundle arguments = getArguments();
        if (arguments != null) {
            // A missing key reads as false, so the dialog is cancellable only when asked.
            final boolean isCancellable = arguments.getBoolean("com.mitavik.mobile.lingvolive.KEY_DIALOG_CANCELLABLE");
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

        String t = getArguments().getString("com.mitavik.mobile.lingvolive.KEY_DIALOG_TITLE");
        String m = getArguments().getString("com.mitavik.mobile.lingvolive.KEY_DIALOG_MESSAGE");
        // Reads 0 when no custom layout id is stored, which selects the plain text branch;
        // ConfirmDialogFragment.newInstance never stores one.
        int customId = getArguments().getInt("com.mitavik.mobile.lingvolive.KEY_DIALOG_CUSTOM");

        if (customId > 0) {
            UIUtils.setTextView(title, t);
            UIUtils.setVisibleView(message, false);

            // The custom layout replaces everything inside the content ScrollView, and the message
            // view is hidden.
            View customView = LayoutInflater.from(activity).inflate(customId, null);
            ScrollView scroll = (ScrollView) view.findViewById(R.id.content);
            scroll.removeAllViews();
            scroll.addView(customView);

            message.setVisibility(View.GONE);
        } else {
            // The content area is used only for custom layouts.
            view.findViewById(R.id.content).setVisibility(View.GONE);

            // without a message the title text is shown in the message view
            if (TextUtils.isEmpty(m)) {
                UIUtils.setTextView(message, t);
                UIUtils.setVisibleView(title, false);
            } else {
                UIUtils.setTextView(message, m);
                UIUtils.setTextView(title, t);
            }
        }

        positiveButton = (TextView) view.findViewById(R.id.ok);
        String ok = getArguments().getString("com.mitavik.mobile.lingvolive.KEY_DIALOG_POSITIVE_BUTTON_TEXT");
        positiveButton.setText(ok);

        int textColor = getArguments().getInt("com.mitavik.mobile.lingvolive.KEY_DIALOG_POSITIVE_BUTTON_TEXT_COLOR");
        positiveButton.setTextColor(activity.getResources().getColor(textColor));

        // Called last, so positiveButton, and negativeButton in subclasses, are already assigned.
        setupButtons();
    }

    protected void setupButtons() {
        View.OnClickListener onClick = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismisses first, then reports onOkDialog if a listener is present.
                dismiss();
                if (listener != null)
                    listener.onOkDialog(InfoDialogFragment.this);
            }
        };

        positiveButton.setOnClickListener(onClick);
    }

    public void setOnConfirmDialogListener(OnConfirmDialogListener listener) {
        this.listener = listener;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        // Runs when a cancellable dialog is dismissed by back press or an outside touch, and
        // reports it as onCancelDialog, as the negative button does.
        super.onCancel(dialog);
        if (listener != null)
            listener.onCancelDialog(InfoDialogFragment.this);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // An activity that implements the interface replaces any listener set earlier, because
        // attaching happens when the dialog is shown, after the setter; otherwise the setter's
        // listener is kept.
        if (activity instanceof OnConfirmDialogListener)
            listener = (OnConfirmDialogListener) activity;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // After recreation, only an implementing activity is picked up again in onAttach.
        listener = null;
    }
}
