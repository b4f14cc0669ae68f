/*
 * Shows an alert-style dialog whose body is the inflated dialog_view layout, with a title resource
 * and message text given by the caller, and forwards clicks on that layout's two buttons to the
 * hosting activity. The title and message go into the fragment arguments in newInstance and are
 * read back in onCreateDialog. The activity becomes the listener in onAttach and is dropped in
 * onDetach, and button clicks reach it only while it is set.
 */
package com.mitavik.mobile.textgrabber.full.ui.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.View;
import android.widget.TextView;

import com.mitavik.mobile.textgrabber.full.R;

public class AnimatedDialogFragment extends DialogFragment {

    /**
     * The host activity, cast in onAttach; it is null before attach and after detach, which is why
     * the click handlers check it.
     */
    private AnimatedDialogFragmentListener _listener;

    public interface AnimatedDialogFragmentListener {
        void onAnimatedDialogOk(DialogFragment fragment);

        void onAnimatedDialogCancel(DialogFragment fragment);
    }

    public static AnimatedDialogFragment newInstance(int titleId, CharSequence message) {
        AnimatedDialogFragment fragment = new AnimatedDialogFragment();
        Bundle args = new Bundle();
        // These keys must match the ones read back in onCreateDialog.
        args.putInt("com.mitavik.mobile.textgrabber.KEY_DIALOG_TITLE", titleId);
        args.putCharSequence("com.mitavik.mobile.textgrabber.KEY_DIALOG_MESSAGE", message);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        int titleId = getArguments().getInt("com.mitavik.mobile.textgrabber.KEY_DIALOG_TITLE");
        CharSequence message = getArguments().getCharSequence("com.mitavik.mobile.textgrabber.KEY_DIALOG_MESSAGE");

        View dialog = getActivity().getLayoutInflater().inflate(R.layout.dialog_view, null);
        // The re-recognize button maps to the Ok callback and the change-languages button to the
        // Cancel callback; neither handler dismisses the dialog itself.
        dialog.findViewById(R.id.button_re_recognize).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (_listener != null)
                    _listener.onAnimatedDialogOk(AnimatedDialogFragment.this);
            }
        });
        dialog.findViewById(R.id.button_change_languages).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (_listener != null)
                    _listener.onAnimatedDialogCancel(AnimatedDialogFragment.this);
            }
        });
        TextView messageView = (TextView) dialog.findViewById(R.id.messageField);
        messageView.setText(message);
        AlertDialog dialogWindow = new AlertDialog.Builder(getActivity())
                .setTitle(titleId)
                .setIcon(android.R.drawable.ic_dialog_alert)
                .setView(dialog)
                .setPositiveButton(R.string.button_hide,
                        new DialogInterface.OnClickListener() {
                            // The handler is empty because AlertDialog closes itself on a button
                            // press, so Hide dismisses the dialog without notifying the listener.
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                            }
                        })
                .create();
        // The animation style is set on the created dialog's window attributes before the dialog
        // is shown, so AnimatedDialog drives its enter and exit transitions.
        dialogWindow.getWindow().getAttributes().windowAnimations = R.style.AnimatedDialog;
        return dialogWindow;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // This throws ClassCastException if the host activity does not implement
        // AnimatedDialogFragmentListener.
        _listener = (AnimatedDialogFragmentListener) activity;
    }

    @Override
    public void onDetach() {
        _listener = null;
        super.onDetach();
    }
}
