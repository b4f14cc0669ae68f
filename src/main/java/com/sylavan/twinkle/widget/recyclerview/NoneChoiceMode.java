/*
 * Implements ChoiceMode so that nothing can ever be chosen: every query reports no selection, both
 * click handlers return false, and the setters, lifecycle and state methods do nothing.
 */
package com.sylavan.twinkle.widget.recyclerview;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

/**
 * Behavior that selects no items.
 */
public class NoneChoiceMode implements ChoiceMode {
    @Override
    public boolean isSelectable() {
        return false;
    }

    @Override
    public int getCheckedItemCount() {
        return 0;
    }

    @Override
    public boolean isItemChecked(long id) {
        return false;
    }

    /**
     * Ignoring the request keeps getCheckedItemCount at 0 and isItemChecked false for every id.
     */
    @Override
    public void setItemChecked(long id, boolean value) {

    }

    @Override
    public void clearChoices() {

    }

    @Override
    public void finish() {

    }

    @Override
    public boolean performLongItemClick(View view, long id) {
        return false;
    }

    @Override
    public boolean performItemClick(View view, long id) {
        return false;
    }

    @Override
    public void onDataSetChanged(int oldSize, int newSize) {

    }

    @Override
    public void onRestoreInstanceState(@Nullable Bundle state) {

    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {

    }
}
