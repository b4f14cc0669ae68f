/*
 * Shows an alert dialog with a title, a message and a custom view holding two buttons, and reports
 * those buttons to the hosting activity. The title resource and message travel in the arguments
 * bundle built by newInstance, so they survive re-creation of the fragment. The re-recognize
 * button reports OK and the change-languages button reports cancel; neither closes the dialog
 * itself, while the Hide button only dismisses it. The listener is the activity, set in onAttach
 * and cleared in onDetach.
 */
package com.mitavik.mobile.textgrabber.ui.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.mitavik.mobile.textgrabber.R;

public class AnimatedDialogFragment extends DialogFragment {

	public interface AnimatedDialogFragmentListener {

		void onAnimatedDialogOk(DialogFragment dialogFragment);

		void onAnimatedDialogCancel(DialogFragment dialogFragment);

	}

	private AnimatedDialogFragmentListener _listener;

	/**
	 * The message is stored as given, so it may be styled text rather than a resource id.
	 */
	public static AnimatedDialogFragment newInstance(int titleResourceId, CharSequence messageResource) {
		AnimatedDialogFragment fragment = new AnimatedDialogFragment();
		Bundle b = new Bundle();
		b.putInt("com.mitavik.mobile.textgrabber.KEY_DIALOG_TITLE", titleResourceId);
		b.putCharSequence("com.mitavik.mobile.textgrabber.KEY_DIALOG_MESSAGE", messageResource);
		fragment.setArguments(b);
		return fragment;
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		int titleResourceId = getArguments().getInt("com.mitavik.mobile.textgrabber.KEY_DIALOG_TITLE");
		CharSequence message = getArguments().getCharSequence("com.mitavik.mobile.textgrabber.KEY_DIALOG_MESSAGE");
		LayoutInflater inflater = getActivity().getLayoutInflater();

		final View view = inflater.inflate(R.layout.dialog_view, null);
		view.findViewById(R.id.button_re_recognize).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The listener is null after onDetach; a click that arrives then is ignored.
				if (_listener != null) {
					_listener.onAnimatedDialogOk(AnimatedDialogFragment.this);
				}

			}
		});

		view.findViewById(R.id.button_change_languages).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (_listener != null) {
					_listener.onAnimatedDialogCancel(AnimatedDialogFragment.this);
				}
			}
		});
		((TextView) view.findViewById(R.id.messageField)).setText(message);

		Dialog dialog = new AlertDialog.Builder(getActivity()).setTitle(titleResourceId)
				.setIcon(android.R.drawable.ic_dialog_alert)
				.setView(view)

				.setPositiveButton(R.string.button_hide, new DialogInterface.OnClickListener() {
					// Left empty because AlertDialog dismisses itself on its own buttons, so Hide
					// only closes the dialog.
					public void onClick(DialogInterface dialog, int whichButton) {
					}
				}).create();
		// Set after create, once the window exists, so showing and hiding use the AnimatedDialog
		// style.
		dialog.getWindow().getAttributes().windowAnimations = R.style.AnimatedDialog;
		return dialog;
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// The host activity must implement the listener, or this cast throws ClassCastException.
		_listener = (AnimatedDialogFragmentListener) activity;
	}

	@Override
	public void onDetach() {
		_listener = null;
		super.onDetach();
	}
}
