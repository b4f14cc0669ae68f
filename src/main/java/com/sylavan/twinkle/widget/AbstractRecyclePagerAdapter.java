/*
 * Runs a PagerAdapter with reusable page views in the holder style. instantiateItem takes an idle
 * holder from the queue, or creates one with onCreateViewHolder, records it by position, adds its
 * view to the container and binds it. destroyItem removes the view, queues the holder for reuse
 * and calls onViewRecycled. The holder is the page object the pager keeps, and isViewFromObject
 * matches it to its root view. Because getItemPosition always returns POSITION_NONE, each
 * notifyDataSetChanged makes the pager destroy and instantiate its pages again, which binds them
 * anew.
 */
package com.sylavan.twinkle.widget;

import android.content.Context;
import android.support.annotation.IdRes;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.sylavan.twinkle.utils.ViewUtils;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Queue;

public abstract class AbstractRecyclePagerAdapter<E, VH extends AbstractRecyclePagerAdapter.ViewHolder> extends PagerAdapter {

    /**
     * An instance field set to -1, which getItemId returns unless a subclass overrides it.
     */
    public final long NO_ID = -1;

    private final Context mContext;
    private final LayoutInflater mLayoutInflater;
    private final List<E> mItems = new ArrayList<>();

    /**
     * Holds idle holders whose views were taken out of the container, and hands them out again in
     * first-in, first-out order.
     */
    private final Queue<VH> mCachedViewHolders = new LinkedList<>();
    /**
     * Holds the holders now in the container, keyed by page position. Entries are added in
     * instantiateItem and removed in destroyItem.
     */
    private final SparseArray<VH> mAttachedViewHolders = new SparseArray<>();

    public AbstractRecyclePagerAdapter(@NonNull Context context) {
        mContext = context;
        mLayoutInflater = LayoutInflater.from(mContext);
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

    @NonNull
    public List<E> getItems() {
        // Returns the live backing list, not a copy. Changes made through it do not reach the
        // pager until notifyDataSetChanged is called.
        return mItems;
    }

    public boolean isEmpty() {
        return mItems.isEmpty();
    }

    public void clear() {
        mItems.clear();
        notifyDataSetChanged();
    }

    @NonNull
    public E getItem(int position) {
        return mItems.get(position);
    }

    public long getItemId(int position) {
        return NO_ID;
    }

    @Override
    public int getItemPosition(Object object) {
        // Reports every page as gone, so a data change rebuilds all pages instead of keeping old
        // bindings.
        return POSITION_NONE;
    }

    @Override
    public int getCount() {
        return mItems.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        VH holder = mCachedViewHolders.poll();
        if (holder == null) {
            holder = onCreateViewHolder(mLayoutInflater, container);
        }
        mAttachedViewHolders.put(position, holder);
        container.addView(holder.itemView, null);
        // Binding runs after the view is added to the container, so onBindViewHolder sees an
        // attached view.
        onBindViewHolder(holder, position);
        return holder;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object value) {
        // The value is a holder returned by instantiateItem, so the cast holds.
        VH holder = (VH) value;
        mAttachedViewHolders.remove(position);
        container.removeView(holder.itemView);
        // The holder is queued before onViewRecycled runs, so the hook gets a holder that is
        // already out of the container.
        mCachedViewHolders.offer(holder);
        onViewRecycled(holder);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        VH viewHolder = (VH) object;
        return viewHolder.itemView == view;
    }

    @NonNull
    public abstract VH onCreateViewHolder(@NonNull LayoutInflater layoutInflater, @NonNull ViewGroup parent);

    public abstract void onBindViewHolder(@NonNull VH holder, int position);

    /**
     * Does nothing by default; subclasses can override it to release what a bound page holds.
     */
    public void onViewRecycled(@NonNull VH holder) {

    }

    /**
     * Wraps one page's root view, which is also the view that isViewFromObject compares against.
     */
    public static class ViewHolder {
        public final View itemView;

        public ViewHolder(@NonNull View view) {
            this.itemView = view;
        }

        public Context getContext() {
            return itemView.getContext();
        }

        public <V extends View> V findView(@IdRes int resId) {
            return ViewUtils.findView(itemView, resId);
        }
    }
}
