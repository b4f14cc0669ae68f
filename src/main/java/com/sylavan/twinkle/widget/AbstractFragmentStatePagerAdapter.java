/*
 * Keeps a list of data items for a FragmentStatePagerAdapter subclass, which still has to build
 * each page's fragment in getItem. setItems replaces the whole list and then calls
 * notifyDataSetChanged, so the pager reads getCount again; getDataItem lets the subclass fetch the
 * item for a page position.
 */
package com.sylavan.twinkle.widget;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import java.util.ArrayList;
import java.util.List;

public abstract class AbstractFragmentStatePagerAdapter<E> extends FragmentStatePagerAdapter {

    private final Context mContext;
    /**
     * Filled by copying in setItems, so later changes to the caller's list do not reach the pager.
     */
    private final List<E> mItems = new ArrayList<>();

    public AbstractFragmentStatePagerAdapter(@NonNull Context context, @NonNull FragmentManager fragmentManager) {
        super(fragmentManager);
        mContext = context;
    }

    @NonNull
    public Context getContext() {
        return mContext;
    }

    public void setItems(@NonNull List<E> items) {
        mItems.clear();
        mItems.addAll(items);
        notifyDataSetChanged();
    }

    /**
     * Throws IndexOutOfBoundsException for a position outside 0 to getCount() - 1.
     */
    public E getDataItem(int position) {
        return mItems.get(position);
    }

    @Override
    public int getCount() {
        return mItems.size();
    }

    public boolean isEmpty() {
        return mItems.isEmpty();
    }
}
