/*
 * Asks the hosting activity to confirm or reject something in an alert with a title, a message and
 * two buttons. newInstance stores the title, the message and both button label resources in the
 * arguments, so the dialog can be rebuilt from them. The positive button reports onDialogOk, while
 * the negative button and cancelling the dialog, such as with the back key, both report
 * onDialogCancel. The listener is the activity, bound in onAttach and cleared in onDetach.
 */
package com.mitavik.mobile.textgrabber.ui.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;

import com.mitavik.mobile.textgrabber.R;

public class ConfirmDialogFragment extends DialogFragment {

	public interface ConfirmDialogListener {
		void onDialogOk(DialogFragment dialogFragment);

		void onDialogCancel(DialogFragment dialogFragment);
	}

	private ConfirmDialogListener _listener;

	public static ConfirmDialogFragment newInstance(Context context, int titleResourceId, String message) {
		// Uses the OK and Cancel string resources as the two button labels.
		return newInstance(context, titleResourceId, message,R.string.button_ok, R.string.button_cancel);
	}
	
	public static ConfirmDialogFragment newInstance(Context context, int titleResourceId, String message,
			int positiveButtonTextResourceId, int negativeButtonTextResourceId) {
		ConfirmDialogFragment fragment = new ConfirmDialogFragment();
		Bundle b = new Bundle();
		b.putInt("com.mitavik.mobile.textgrabber.KEY_DIALOG_TITLE", titleResourceId);
		b.putString("com.mitavik.mobile.textgrabber.KEY_DIALOG_MESSAGE", message);
		b.putInt("com.mitavik.mobile.textgrabber.KEY_DIALOG_POSITIVE_BUTTON_TEXT", positiveButtonTextResourceId);
		b.putInt("com.mitavik.mobile.textgrabber.KEY_DIALOG_NEGATIVE_BUTTON_TEXT", negativeButtonTextResourceId);
		fragment.setArguments(b);

		return fragment;
	}

	@Override
	public void onCancel(DialogInterface dialog) {
		// Cancelling by back key or outside touch gives the host the same callback as the negative
		// button.
		super.onCancel(dialog);
		_listener.onDialogCancel(this);
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		int titleResourceId = getArguments().getInt("com.mitavik.mobile.textgrabber.KEY_DIALOG_TITLE");
		String message = getArguments().getString("com.mitavik.mobile.textgrabber.KEY_DIALOG_MESSAGE");
		int positiveButtonTextResourceId = getArguments().getInt("com.mitavik.mobile.textgrabber.KEY_DIALOG_POSITIVE_BUTTON_TEXT");
		int negativeButtonTextResourceId = getArguments().getInt("com.mitavik.mobile.textgrabber.KEY_DIALOG_NEGATIVE_BUTTON_TEXT");
		return new AlertDialog.Builder(getActivity()).setTitle(titleResourceId).setMessage(message)
				.setIcon(android.R.drawable.ic_dialog_alert).
				setPositiveButton(positiveButtonTextResourceId, new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int whichButton) {
						_listener.onDialogOk(ConfirmDialogFragment.this);
					}
				}).setNegativeButton(negativeButtonTextResourceId, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						_listener.onDialogCancel(ConfirmDialogFragment.this);
					}
				}).create();
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// The host activity must implement ConfirmDialogListener, or this cast throws
		// ClassCastException.
		_listener = (ConfirmDialogListener) activity;
	}
	
	@Override
	public void onDetach() {
		_listener = null;
		super.onDetach();
	}
}
