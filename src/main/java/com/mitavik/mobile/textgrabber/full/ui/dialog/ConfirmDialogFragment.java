/*
 * Builds a two-button confirmation alert from a title resource, a message string and two
 * button-label resources, all passed through the fragment arguments, and reports the user's answer
 * to the hosting activity. The short newInstance delegates to the long one with the Ok and Cancel
 * labels. The activity is cast to ConfirmDialogListener in onAttach and cleared in onDetach. The
 * positive button reports onDialogOk, while both the negative button and cancelling the dialog
 * report onDialogCancel, so the host sees a single negative answer for either route.
 */
package com.mitavik.mobile.textgrabber.full.ui.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;

import com.mitavik.mobile.textgrabber.full.R;

public class ConfirmDialogFragment extends DialogFragment {

	public interface ConfirmDialogListener {
		void onDialogOk(DialogFragment fragment);

        void onDialogCancel(DialogFragment fragment);
	}
	
	private ConfirmDialogListener _listener;
	
	public static ConfirmDialogFragment newInstance(Context context, int titleResourceId, String message){
		return newInstance(context, titleResourceId, message, R.string.button_ok, R.string.button_cancel);
	}
	
	public static ConfirmDialogFragment newInstance(Context context, int titleResourceId, String message, 
			   int positiveButtonTextResourceId, int negativeButtonTextResourceId){
		ConfirmDialogFragment fragment = new ConfirmDialogFragment();
		Bundle args = new Bundle();
		args.putInt("com.mitavik.mobile.textgrabber.KEY_DIALOG_TITLE", titleResourceId);
		args.putString("com.mitavik.mobile.textgrabber.KEY_DIALOG_MESSAGE", message);
		args.putInt("com.mitavik.mobile.textgrabber.KEY_DIALOG_POSITIVE_BUTTON_TEXT", positiveButtonTextResourceId);
		args.putInt("com.mitavik.mobile.textgrabber.KEY_DIALOG_NEGATIVE_BUTTON_TEXT", negativeButtonTextResourceId);
		fragment.setArguments(args);
		return fragment;
	}
	
	/**
	 * This runs when the dialog is cancelled rather than answered with a button, for example by
	 * the back key, and reports the cancel exactly as the negative button does.
	 */
	@Override
	public void onCancel(DialogInterface dialog) {
		super.onCancel(dialog);
		_listener.onDialogCancel(this);
	}
	
	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		int titleResourceId = getArguments().getInt("com.mitavik.mobile.textgrabber.KEY_DIALOG_TITLE");
		String message = getArguments().getString("com.mitavik.mobile.textgrabber.KEY_DIALOG_MESSAGE");
		int positiveButtonTextResourceId = getArguments().getInt("com.mitavik.mobile.textgrabber.KEY_DIALOG_POSITIVE_BUTTON_TEXT");
		int negativeButtonTextResourceId = getArguments().getInt("com.mitavik.mobile.textgrabber.KEY_DIALOG_NEGATIVE_BUTTON_TEXT");
		// Bundle.getInt returns 0 for an absent key, so an instance not created through
		// newInstance would pass 0 as its title and button resource ids.
		return new AlertDialog.Builder(getActivity())
			.setTitle(titleResourceId)
			.setMessage(message)
            .setIcon(android.R.drawable.ic_dialog_alert)
			.setPositiveButton(positiveButtonTextResourceId,
		    			  	   new DialogInterface.OnClickListener() {
				                  @Override
				                  public void onClick(DialogInterface dialog, int which) {
				                	  // Only the positive button reaches onDialogOk; every other
				                	  // way of closing the dialog ends in onDialogCancel.
				                	  _listener.onDialogOk(ConfirmDialogFragment.this);
				                  }
			                   })
			.setNegativeButton(negativeButtonTextResourceId,
		    			  	   new DialogInterface.OnClickListener() {
				                  @Override
				                  public void onClick(DialogInterface dialog, int which) {
				                	  _listener.onDialogCancel(ConfirmDialogFragment.this);
				                  }
			                   }).create();
	}
	
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// This throws ClassCastException if the host activity does not implement
		// ConfirmDialogListener.
		_listener = (ConfirmDialogListener)activity;
	}

	@Override
	public void onDetach() {
		_listener = null;
		super.onDetach();
	}
}
