package com.mitavik.mobile.textgrabber.full.ui.adapter;

import android.view.View;

/**
 * Choice mode with no selection at all: nothing is selectable or checked, and both click methods
 * return false.
 */
public class NoneChoiceMode implements ChoiceMode {
    @Override
    public boolean isSelectable() {
        return false;
    }

    @Override
    public boolean isItemChecked(long itemId) {
        return false;
    }

    @Override
    public boolean performLongItemClick(View view, long itemId) {
        return false;
    }

    @Override
    public boolean performItemClick(View view, long itemId) {
        return false;
    }

    @Override
    public void onDataSetChanged(int prevCount, int newCount) {

    }

}
