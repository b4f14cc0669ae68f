/*
 * Holds the data items behind a FragmentPagerAdapter subclass, which must still build each page's
 * fragment in getItem. setItems copies the given list over the old one and then calls
 * notifyDataSetChanged; getCount reports its size, and getDataItem returns the item at a page
 * position.
 */
package com.sylavan.twinkle.widget;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public abstract class AbstractFragmentViewPagerAdapter<E> extends FragmentPagerAdapter {

    private final Context mContext;
    /**
     * Holds copies of the references from the last setItems call, so edits to the caller's list
     * after that call are not seen here.
     */
    private final List<E> mItems = new ArrayList<>();

    public AbstractFragmentViewPagerAdapter(@NonNull Context context, @NonNull FragmentManager fragmentManager) {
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
     * Positions must lie in 0 to getCount() - 1, or the list throws IndexOutOfBoundsException.
     */
    public E getDataItem(int position) {
        return mItems.get(position);
    }

    @Override
    public int getCount() {
        return mItems.size();
    }

}
