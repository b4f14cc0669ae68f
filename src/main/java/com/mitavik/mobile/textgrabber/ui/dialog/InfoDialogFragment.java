/*
 * Shows an informational alert with one OK button and tells the hosting activity when the user is
 * done with it. The message comes either as text or as a string resource id, and each is stored
 * under its own argument key by the matching newInstance. Pressing OK and cancelling the dialog
 * both end in onInfoDialogOk.
 */
package com.mitavik.mobile.textgrabber.ui.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.text.TextUtils;

import com.mitavik.mobile.textgrabber.R;

public class InfoDialogFragment extends DialogFragment {

	public interface InfoDialogListener {

		void onInfoDialogOk(DialogFragment infoDialogFragment);

	}

	/**
	 * Two message keys let one fragment hold either form of message; onCreateDialog picks between
	 * them.
	 */
	static private final String KEY_DIALOG_MESSAGE_ID = "com.mitavik.mobile.textgrabber.KEY_DIALOG_MESSAGE_ID";
	static private final String KEY_DIALOG_TITLE_ID = "com.mitavik.mobile.textgrabber.KEY_DIALOG_TITLE_ID";

	private InfoDialogListener _listener;

	public static InfoDialogFragment newInstance(int titleResourceId, CharSequence messageResourceId) {
		InfoDialogFragment fragment = new InfoDialogFragment();
		Bundle b = new Bundle();
		b.putInt(KEY_DIALOG_TITLE_ID, titleResourceId);
		// The text goes under the plain message key and the id key stays unset.
		b.putCharSequence("com.mitavik.mobile.textgrabber.KEY_DIALOG_MESSAGE", messageResourceId);
		fragment.setArguments(b);
		return fragment;
	}

	public static InfoDialogFragment newInstance(int titleResourceId, int messageResourceId) {
		InfoDialogFragment fragment = new InfoDialogFragment();
		Bundle b = new Bundle();
		b.putInt(KEY_DIALOG_TITLE_ID, titleResourceId);
		b.putInt(KEY_DIALOG_MESSAGE_ID, messageResourceId);
		fragment.setArguments(b);
		return fragment;
	}

	@Override
	public void onCancel(DialogInterface dialog) {
		super.onCancel(dialog);
		_listener.onInfoDialogOk(this);
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		int titleResourceId = getArguments().getInt(KEY_DIALOG_TITLE_ID);
		// getInt gives 0 when the id key is absent, as after the text factory; that value is used
		// only when the text is empty.
		int messageResourceId = getArguments().getInt(KEY_DIALOG_MESSAGE_ID);
		CharSequence message = getArguments().getCharSequence("com.mitavik.mobile.textgrabber.KEY_DIALOG_MESSAGE");
		AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
		// Non-empty text wins; null or empty text falls back to the resource id.
		if (TextUtils.isEmpty(message)) {
			builder.setMessage(messageResourceId);
		} else {
			builder.setMessage(message);
		}
		builder.setTitle(titleResourceId)
		.setIcon(android.R.drawable.ic_dialog_info)
				.setPositiveButton(R.string.button_ok, new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int whichButton) {
						// Guarded because onDetach clears the listener.
						if (_listener != null) {
							_listener.onInfoDialogOk(InfoDialogFragment.this);
						}

					}
				});
		return builder.create();
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// The host activity must implement InfoDialogListener, or this cast throws
		// ClassCastException.
		_listener = (InfoDialogListener) activity;
	}

	@Override
	public void onDetach() {
		_listener = null;
		super.onDetach();
	}

}
