package com.mitavik.mobile.textgrabber.full.ui.adapter;

import android.view.View;

/**
 * Selection behaviour that an adapter delegates to, addressing items by long id and told about
 * item count changes.
 */
public interface ChoiceMode {
    boolean isSelectable();
    boolean isItemChecked(long itemId);
    boolean performLongItemClick(View view, long itemId);
    boolean performItemClick(View view, long itemId);
    void onDataSetChanged(int prevCount, int newCount);
}
