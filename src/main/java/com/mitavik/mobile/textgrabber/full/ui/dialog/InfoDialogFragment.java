/*
 * Shows a one-button informational alert with a title resource and a message given either as text
 * or as a string resource, then tells the hosting activity when the user has acknowledged it. Each
 * newInstance writes only one of the two message keys, and onCreateDialog uses whichever one is
 * filled. Both the Ok button and cancelling the dialog call onInfoDialogOk, so the host gets the
 * same callback however the dialog closes.
 */
package com.mitavik.mobile.textgrabber.full.ui.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.text.TextUtils;

import com.mitavik.mobile.textgrabber.full.R;

public class InfoDialogFragment extends DialogFragment {

	public interface InfoDialogListener {
		void onInfoDialogOk(DialogFragment fragment);
	}
	
	private InfoDialogListener _listener;

	public static InfoDialogFragment newInstance(int titleResourceId, CharSequence messageResourceId){
		InfoDialogFragment fragment = new InfoDialogFragment();
		Bundle args = new Bundle();
		args.putInt("com.mitavik.mobile.textgrabber.KEY_DIALOG_TITLE_ID", titleResourceId);
		// The parameter named messageResourceId holds the message text itself, stored under the
		// text key that onCreateDialog checks first.
		args.putCharSequence("com.mitavik.mobile.textgrabber.KEY_DIALOG_MESSAGE", messageResourceId);
		fragment.setArguments(args);
		return fragment;
	}
	
    public static InfoDialogFragment newInstance(int titleResourceId, int messageResourceId){
        InfoDialogFragment fragment = new InfoDialogFragment();
        Bundle args = new Bundle();
        args.putInt("com.mitavik.mobile.textgrabber.KEY_DIALOG_TITLE_ID", titleResourceId);
        args.putInt("com.mitavik.mobile.textgrabber.KEY_DIALOG_MESSAGE_ID", messageResourceId);
        fragment.setArguments(args);
        return fragment;
    }
    
	@Override
	public void onCancel(DialogInterface dialog) {
		super.onCancel(dialog);
		_listener.onInfoDialogOk(this);
	}
	
	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		int titleResourceId = getArguments().getInt("com.mitavik.mobile.textgrabber.KEY_DIALOG_TITLE_ID");
		// Absent keys read as 0 or null: a fragment built from a resource id has no message text,
		// and one built from text has a message id of 0.
		int messageResourceId = getArguments().getInt("com.mitavik.mobile.textgrabber.KEY_DIALOG_MESSAGE_ID");
		CharSequence message = getArguments().getCharSequence("com.mitavik.mobile.textgrabber.KEY_DIALOG_MESSAGE");
		AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        // TextUtils.isEmpty treats null and "" alike, so the text wins only when it has at least
        // one character; newInstance(title, R.string.x) leaves the text null and falls back to the
        // resource.
        if(TextUtils.isEmpty(message)){
            builder.setMessage(messageResourceId);    
        } else {
            builder.setMessage(message);
        }
		builder.setTitle(titleResourceId)
		       .setIcon(android.R.drawable.ic_dialog_info)
	           .setPositiveButton(R.string.button_ok,
		    		              new DialogInterface.OnClickListener() {
				                       @Override
				                       public void onClick(DialogInterface dialog, int which) {
				                           // The null check skips the callback once onDetach has
				                           // cleared the listener.
				                           if(_listener != null){
				                              _listener.onInfoDialogOk(InfoDialogFragment.this);   
				                           }
				                       }
			                        });
		return builder.create();
	}
	
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
        // This throws ClassCastException if the host activity does not implement
        // InfoDialogListener.
        _listener = (InfoDialogListener)activity;
	}

	@Override
	public void onDetach() {
		_listener = null;
		super.onDetach();
	}
}
