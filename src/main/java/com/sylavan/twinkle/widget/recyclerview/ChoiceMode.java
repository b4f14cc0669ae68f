package com.sylavan.twinkle.widget.recyclerview;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

/**
 * Defines the behavior for determining the list items that have been chosen.
 */
public interface ChoiceMode {

    /**
     * @return {@code true} if items can be selected or checked at this time,
     *         {@code false} otherwise.
     */
    boolean isSelectable();

    /**
     * @return the number of currently checked items
     */
    int getCheckedItemCount();

    /**
     * @return {@code true} if the item at the specified id is checked,
     *         {@code false} otherwise.
     */
    boolean isItemChecked(long id);

    /**
     * Set the checked state of the specified position.
     *
     * @param id the id of the item associated
     * @param value the checked state to set, {@code true} will check the item, {@code false} will uncheck it.
     */
    void setItemChecked(long id, boolean value);

    /**
     * Clear any choices previously set.
     */
    void clearChoices();

    /**
     * Finish choice mode.
     */
    void finish();

    /**
     * Performs a long click action.
     *
     * @param view the view that was long clicked
     * @param id the id of the item associated
     * @return {@code true} if the long-click was consumed, {@code false} otherwise.
     */
    boolean performLongItemClick(View view, long id);

    /**
     * Performs the click action.
     *
     * @param view the view that was clicked
     * @param id the id of the item associated
     * @return {@code true} if the click was consumed, {@code false} otherwise.
     */
    boolean performItemClick(View view, long id);

    /**
     * Notification of data set change.
     *
     * @param oldSize size of the previous dataset
     * @param newSize size of the new dataset
     */
    void onDataSetChanged(int oldSize, int newSize);

    /**
     * Restore instance state and check the items.
     *
     * @param state the instance state from which to restore.
     */
    void onRestoreInstanceState(@Nullable Bundle state);

    /**
     * Checked items state to be saved and restored after rotation
     *
     * @param outState the state to be saved.
     */
    void onSaveInstanceState(@NonNull Bundle outState);
}
