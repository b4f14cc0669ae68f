/*
 * Adapts a list of labeled items for a spinner, showing each item's localized label as plain text.
 * The constructor sorts the given list in place through the nested comparator, using the
 * inflater's context to resolve labels. The adapter keeps that same list, so getItem, getItemId
 * and getPosition all work in sorted order. The closed and the drop-down views are both built by
 * one shared method.
 */
package com.mitavik.mobile.textgrabber.full.utils;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.mitavik.mobile.textgrabber.full.R;
import com.mitavik.mobile.textgrabber.full.translator.TextGrabberLanguage;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class LabeledItemAdapter<T extends LabeledItem> extends BaseAdapter
{
    private final LayoutInflater _inflater;
    private final int _layoutResource;
    private List<T> _contentList;
    
    public LabeledItemAdapter(LayoutInflater layoutInflater, int layoutResource, List<T> contentList)
    {
        _inflater = layoutInflater;
        _layoutResource = layoutResource;
        // The caller's list is reordered too, because it is sorted in place and kept, not copied.
        _contentList = (List<T>)sort(contentList, layoutInflater.getContext());
    }

    @Override
    public int getCount()
    {
        return _contentList.size();
    }

    @Override
    public T getItem(int position)
    {
        return _contentList.get(position);
    }

    @Override
    public long getItemId(int position)
    {
        return position;
    }
    
    /**
     * Relies on equals, so a LanguageLabeledItem matches only with the same resource id and
     * language; returns -1 when the item is absent.
     */
    public int getPosition(T item)
    {
        return _contentList.indexOf(item);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        return getViewInternal(position, convertView, parent, false);
    }
    
    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent)
    {
        return getViewInternal(position, convertView, parent, true);
    }

    private static List<LabeledItem> sort(List<? extends LabeledItem> contentList, Context context)
    {
        LabeledItemComparable comparator = new LabeledItemComparable(context);
        Collections.sort(contentList, comparator);
        return (List<LabeledItem>)contentList;
    }

    private View getViewInternal(int position, View convertView, ViewGroup parent, boolean isDropDown)
    {
        TextView view;
        if (convertView == null)
        {
            int defaultLayout = isDropDown ?
                    R.layout.sherlock_spinner_dropdown_item : R.layout.sherlock_spinner_item;
            // A layout resource of zero or less means none was given, so the themed spinner item
            // or drop-down item layout is used; either way its root must be a TextView for the
            // cast below.
            int layoutId = (_layoutResource > 0) ? _layoutResource : defaultLayout;

            view = (TextView)_inflater.inflate(layoutId, parent, false);
        }
        else
        {
            // A recycled view is taken to be a TextView made earlier by this method.
            view = (TextView)convertView;
        }
        
        T item = getItem(position);
        view.setText(item.getLabel(view.getContext()));
        
        return view;
    }
    
    private static class LabeledItemComparable implements Comparator<LabeledItem>
    {
        private final Context _context;
        
        public LabeledItemComparable(Context context)
        {
            _context = context;
        }

        /**
         * An item whose toString equals the AUTO_DETECT name is put ahead of the other item, so
         * for LanguageLabeledItem auto-detect heads the list. All other pairs are ordered by label
         * ignoring case, e.g. "english" before "French".
         */
        @Override
        public int compare(LabeledItem lhs, LabeledItem rhs)
        {
            return lhs.toString().equals(TextGrabberLanguage.AUTO_DETECT.name()) ? -1
                    : rhs.toString().equals(TextGrabberLanguage.AUTO_DETECT.name()) ? 1 
                            : lhs.getLabel(_context).compareToIgnoreCase(rhs.getLabel(_context));
        }
    }
}
