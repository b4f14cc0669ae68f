/*
 * Shows a titled list of LabeledItem entries and reports the tapped position and item to the
 * hosting activity. It expects arguments holding a title resource id and a Serializable Object[]
 * of items, which it turns into a LabeledItem[] and wraps in a LabeledItemAdapter using the
 * platform select_dialog_item row layout. The activity is cast to the listener in onAttach and
 * cleared in onDetach.
 */
package com.mitavik.mobile.textgrabber.full.ui.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;

import com.mitavik.mobile.textgrabber.full.utils.ArrayUtils;
import com.mitavik.mobile.textgrabber.full.utils.LabeledItem;
import com.mitavik.mobile.textgrabber.full.utils.LabeledItemAdapter;

import java.util.Arrays;

public class SingleChoiceDialogFragment extends DialogFragment {

	public interface SingleChoiceDialogFragmentListener {
		void onDialogItemSelected(DialogFragment fragment, int which, Object item);	
	}
	private SingleChoiceDialogFragmentListener _listener;
	
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		_listener = (SingleChoiceDialogFragmentListener)activity;
	}
	
	@Override
	public void onDetach() {
		super.onDetach();
		_listener = null;
	}
	
	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
        int titleResourceId = getArguments().getInt("com.mitavik.mobile.textgrabber.KEY_DIALOG_TITLE");
        // The items come back from the Bundle as Object[] and are copied into a LabeledItem[] of
        // the same length, so the adapter gets typed items.
        Object[] objectItems = (Object[])getArguments().getSerializable("com.mitavik.mobile.textgrabber.KEY_DIALOG_ITEMS");
        LabeledItem[] items = ArrayUtils.copyOf(objectItems, objectItems.length, LabeledItem[].class);
        // The adapter is final so the click handler can read the tapped item from this same
        // adapter.
        final LabeledItemAdapter adapter = new LabeledItemAdapter(getActivity().getLayoutInflater(),
                android.R.layout.select_dialog_item, Arrays.asList(items));       
        
        return new AlertDialog.Builder(getActivity())
        .setTitle(titleResourceId)
        .setAdapter(adapter, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // Here which is the list position, so adapter.getItem(which) is the
                    // LabeledItem shown in the tapped row.
                    _listener.onDialogItemSelected(SingleChoiceDialogFragment.this, 
                            which, adapter.getItem(which));
                }
            }).create();
	}
}
