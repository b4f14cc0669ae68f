/*
 * Shows a list of labeled items in a dialog and reports the chosen position and item to the
 * hosting activity. The title resource and a serialized item array are read from the arguments
 * under fixed keys, which the caller must fill before the dialog is created.
 */
package com.mitavik.mobile.textgrabber.ui.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.widget.ListAdapter;

import com.mitavik.mobile.textgrabber.utils.LabeledItem;
import com.mitavik.mobile.textgrabber.utils.LabeledItemAdapter;

import java.util.Arrays;

public class SingleChoiceDialogFragment extends DialogFragment {

	public interface SingleChoiceDialogFragmentListener {
		void onDialogItemSelected(DialogFragment singleChoiceDialogFragment, int which, Object item);
	}

	private SingleChoiceDialogFragmentListener _listener;

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// The host activity must implement the listener, or this cast throws ClassCastException.
		_listener = (SingleChoiceDialogFragmentListener) activity;
	}

	@Override
	public void onDetach() {
		super.onDetach();
		_listener = null;
	}
	
	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		int titleResourceId = getArguments().getInt("com.mitavik.mobile.textgrabber.KEY_DIALOG_TITLE");
		Object[] objectItems = (Object[]) getArguments().getSerializable("com.mitavik.mobile.textgrabber.KEY_DIALOG_ITEMS");
		// A serialized array may come back typed as Object[], so it is copied into a
		// LabeledItem[]; an element of another type makes copyOf throw ArrayStoreException.
		final LabeledItem[] items = Arrays.copyOf(objectItems, objectItems.length, LabeledItem[].class);
		final ListAdapter adapter = new LabeledItemAdapter<>(getActivity().getLayoutInflater(),
						android.R.layout.select_dialog_item, Arrays.asList(items));
		return new AlertDialog.Builder(getActivity()).setTitle(titleResourceId)
				.setAdapter(adapter, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						// which is the tapped position, and the item comes from the same adapter,
						// so both describe the same entry; choosing it also dismisses the dialog.
						_listener.onDialogItemSelected(SingleChoiceDialogFragment.this, which, adapter.getItem(which));
					}
				}).create();
	}
}
