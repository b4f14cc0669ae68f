/*
 * Ties one entity to a PopupMenu click listener, so a shared callback learns which entity's menu
 * was used. onMenuItemClick passes the clicked item and the stored entity to the listener and
 * returns its result as the consumed flag.
 */
package com.sylavan.twinkle.widget;

import android.support.annotation.NonNull;
import android.support.v7.widget.PopupMenu;
import android.view.MenuItem;

public class PopupMenuItemClickAdapter<E> implements PopupMenu.OnMenuItemClickListener {

    private final E mEntity;

    private final OnPopupMenuItemClickListener<E> mListener;

    public PopupMenuItemClickAdapter(@NonNull E entity, @NonNull OnPopupMenuItemClickListener<E> listener) {
        super();
        mEntity = entity;
        mListener = listener;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {

        return mListener.onPopupMenuItemClick(item, mEntity);
    }

    public interface OnPopupMenuItemClickListener<E> {
        boolean onPopupMenuItemClick(MenuItem item, E entity);
    }
}
