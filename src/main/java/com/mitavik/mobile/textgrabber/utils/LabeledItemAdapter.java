/*
 * Adapts a list of labeled items to list and spinner views, showing each item's label in a
 * TextView. The list is sorted once in the constructor, in place, with the auto-detect entry first
 * and the rest by label ignoring case, so every position the adapter reports refers to that sorted
 * order. Normal and drop-down rows share one builder, which picks a spinner layout unless a custom
 * layout is given.
 */
package com.mitavik.mobile.textgrabber.utils;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.mitavik.mobile.textgrabber.R;
import com.mitavik.mobile.textgrabber.app.legacy.translator.TextGrabberLanguage;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class LabeledItemAdapter<T extends LabeledItem> extends BaseAdapter {
	public LabeledItemAdapter(final LayoutInflater inflater, final int resource, final List<T> contentList) {
		_inflater = inflater;
		_layoutResource = resource;
		// Sorting changes the caller's own list, which the adapter then holds directly; the casts
		// only bridge the generic types.
		_contentList = (List<T>) (List) sort(contentList, inflater.getContext());		
	}
	
	@Override
	public int getCount() {
		return _contentList.size();
	}

	@Override
	public T getItem(final int position) {
		return _contentList.get(position);
	}

	@Override
	public long getItemId(final int position) {
		return position;
	}

	/**
	 * Matches with equals and returns -1 when the item is absent.
	 */
	public int getPosition(final T item) {
        final int position = _contentList.indexOf(item);
		return position;
	}

    @Override
    public View getView(final int position, final View convertView, final ViewGroup parent) {
        return getViewInternal(position, convertView, parent, false);
    }
    
    @Override
    public View getDropDownView(final int position, final View convertView, final ViewGroup parent) {
        return getViewInternal(position, convertView, parent, true);
    }
    
    private static List<LabeledItem> sort(final List<? extends LabeledItem> list, final Context context) {
    	Comparator<LabeledItem> comp = new LabeledItemComparable(context);
        Collections.sort(list, comp);
        return (List<LabeledItem>)list;
    }
    
    private static class LabeledItemComparable implements Comparator<LabeledItem>{
    	private final Context _context;
    	public LabeledItemComparable(Context context) {
    		_context = context;
    	}
    	@Override
		public int compare(LabeledItem first, LabeledItem second) {
    		// An item whose toString equals the AUTO_DETECT name sorts before all others; the rest
    		// compare by label ignoring case, so "english" and "English" tie and keep their
    		// earlier order, since Collections.sort is stable.
    		return first.toString().equals(TextGrabberLanguage.AUTO_DETECT.name()) ? -1 :
    			   second.toString().equals(TextGrabberLanguage.AUTO_DETECT.name()) ?  1 :
    		   first.getLabel(_context).compareToIgnoreCase(second.getLabel(_context));
	    }
    }
    
    private View getViewInternal(final int position, final View convertView, final ViewGroup parent, final boolean dropdown) {
        final TextView view;
        if (convertView == null) {
            int resource;
            if (dropdown == true) {
                resource = R.layout.sherlock_spinner_dropdown_item;
            } else {
                resource = R.layout.sherlock_spinner_item;
            }

            // Any positive layout id replaces both spinner layouts, for normal and drop-down rows
            // alike.
            if (_layoutResource > 0) {
                resource = _layoutResource;
            }

            // The inflated root, like any recycled view, must be a TextView or the cast fails.
            view = (TextView) _inflater.inflate(resource, parent, false);
        } else {
            view = (TextView) convertView;
        }

        final T item = getItem(position);
        view.setText(item.getLabel(view.getContext()));
        return view;
    }

    private final LayoutInflater _inflater;
    private final int _layoutResource;
    private List<T> _contentList;
}
