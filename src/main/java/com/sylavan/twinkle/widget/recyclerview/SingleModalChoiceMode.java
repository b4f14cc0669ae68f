/*
 * Tracks one checked item by adapter id, using -1 for none, along with an optional ActionMode
 * started through ActionModeCompat. Clicks and long clicks go through setItemChecked, which starts
 * the mode on the first check, records the id, notifies the inner wrapper and redraws the whole
 * adapter. The wrapper forwards every ActionMode callback to the listener from
 * setChoiceModeListener, so that listener must be set before any mode starts. The checked id and
 * whether a mode was active are saved in a nested Bundle and restored later, restarting the mode
 * if needed.
 */
package com.sylavan.twinkle.widget.recyclerview;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.view.ActionMode;
import android.support.v7.widget.RecyclerView;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

/**
 * Behavior that supports a single-choice selection mode when a {@link ModalChoiceModeListener} is
 * supplied. Each item in the list is selectable.
 *
 * Checking an item without a {@link ModalChoiceModeListener} throws an {@link IllegalStateException}.
 */
public class SingleModalChoiceMode implements ChoiceMode {

    /**
     * Key of the nested Bundle inside the caller's outState; the other two keys index into that
     * nested bundle only.
     */
    private static final String KEY_SINGLE_MODAL_CHOICE_MODE = "single_modal_choice_mode";
    private static final String KEY_IN_ACTION_MODE = "in_action_mode";
    private static final String KEY_CHECKED_ID = "checked_id";

    /**
     * Ids must be stable because the choice is kept by id rather than by position; the constructor
     * throws otherwise.
     */
    private final RecyclerView.Adapter<?> mAdapter;

    @NonNull
    private final ActionModeCompat mActionModeCompat;

    @NonNull
    private final SingleChoiceModeWrapper mSingleChoiceModeCallback;

    @Nullable
    private ActionMode mActionMode;

    /**
     * When true, a plain tap with no active mode checks the item and starts the mode; otherwise
     * only a long click or startActionMode starts it.
     */
    private boolean mStartOnSingleTap = false;

    private boolean mFinishOnClear = true;

    /**
     * Holds -1 when nothing is checked, which getCheckedItemCount turns into 0, and any other
     * value into 1.
     */
    private long mCheckedId = -1;

    public SingleModalChoiceMode(@NonNull RecyclerView.Adapter<?> adapter,
                                 @NonNull ActionModeCompat actionModeCompat) {

        mAdapter = adapter;
        if(!mAdapter.hasStableIds()) {
            throw new IllegalStateException("Adapter should have stable ids.");
        }
        mActionModeCompat = actionModeCompat;
        mSingleChoiceModeCallback = new SingleChoiceModeWrapper();
    }

    /**
     * Indicates that tapping on an item will cause it to become the active selected item.
     * @param startOnSingleTap Set {@code true} to start using the {@link ActionMode}
     *                         with a single tap.
     */
    public void setStartOnSingleTap(boolean startOnSingleTap) {
        mStartOnSingleTap = startOnSingleTap;
    }

    /**
     * Indicates that the {@link ActionMode} will be finished automatically when the user clears
     * the single choice. The default value is {@code true}
     *
     * @param finishOnClear {@code true} if the {@link ActionMode} should automatically finish
     *                      once the choice is cleared.
     */
    public void setFinishOnClear(boolean finishOnClear) {
        mFinishOnClear = finishOnClear;
    }

    /**
     * Sets a {@link ModalChoiceModeListener} that receives callbacks
     * for events related to list item selection.
     *
     * @param listener the {@link ModalChoiceModeListener} to set
     */
    public void setChoiceModeListener(@NonNull ModalChoiceModeListener listener) {
        mSingleChoiceModeCallback.setWrapped(listener);
    }

    @Override
    public boolean isSelectable() {
        return mActionMode != null;
    }

    @Override
    public int getCheckedItemCount() {
        return mCheckedId != -1 ? 1 : 0;
    }

    @Override
    public boolean isItemChecked(long id) {
        return mCheckedId == id;
    }

    @Override
    public void setItemChecked(long id, boolean value) {
        // Only a check starts the mode, never an uncheck; the listener test comes first because
        // the wrapper calls it without a null check.
        if (value && mActionMode == null) {
            if (!mSingleChoiceModeCallback.hasWrappedCallback()) {
                throw new IllegalStateException("SingleModalChoiceMode: attempted" +
                        " to start selection mode but no choice mode callback was " +
                        "supplied. Call #setChoiceModeListener() to set a callback.");
            }
            mActionMode = mActionModeCompat.startActionMode(mSingleChoiceModeCallback);
        }
        // Unchecking clears the choice whatever id is passed, so setItemChecked(7, false) with
        // item 3 checked leaves nothing checked.
        mCheckedId = value ? id : -1;
        if(mActionMode != null) {
            // The wrapper may finish the mode here when the count has dropped to 0; the full
            // notifyDataSetChanged afterwards redraws both the old and the new checked rows.
            mSingleChoiceModeCallback.onItemCheckedStateChanged(mActionMode, id, value);
        }
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public boolean performLongItemClick(View view, long id) {
        setItemChecked(id, true);
        return true;
    }

    @Nullable
    public ActionMode startActionMode() {
        // Leaves the checked id unchanged; onCreateActionMode is forwarded to the listener, so one
        // must already be set.
        mActionMode = mActionModeCompat.startActionMode(mSingleChoiceModeCallback);
        mAdapter.notifyDataSetChanged();
        return mActionMode;
    }

    @Override
    public boolean performItemClick(View view, long id) {
        // A tap with no mode checks the item only when single-tap start is on; inside a mode it
        // toggles the item, so tapping the checked row unchecks it and, with mFinishOnClear, ends
        // the mode; any other case is left unconsumed.
        if (mActionMode == null && mStartOnSingleTap) {
            setItemChecked(id, true);
            return true;
        }else if(mActionMode != null) {
            setItemChecked(id, !isItemChecked(id));
            return true;
        }
        return false;
    }

    public long getCheckedItem() {
        return mCheckedId;
    }

    @Override
    public void finish() {
        // Clearing the reference keeps isSelectable false once the mode is gone.
        if(mActionMode != null) {
            mActionMode.finish();
            mActionMode = null;
        }
    }

    @Override
    public void clearChoices() {
        // Unlike setItemChecked(id, false), this neither notifies the listener nor finishes the
        // mode.
        mCheckedId = -1;
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onDataSetChanged(int oldSize, int newSize) {
        // When the data shrinks, the checked id may belong to a removed item, so the choice is
        // dropped; growth keeps it. Invalidating lets onPrepareActionMode refresh the menu for the
        // new data.
        if(newSize < oldSize) {
            clearChoices();
        }
        if(mActionMode != null) {
            mActionMode.invalidate();
        }
    }

    @Override
    public void onRestoreInstanceState(@Nullable Bundle state) {
        Bundle modalState = null;

        if (state != null) {
            modalState = state.getBundle(KEY_SINGLE_MODAL_CHOICE_MODE);
        }
        if (modalState != null) {
            boolean activatedInActionMode = modalState.getBoolean(KEY_IN_ACTION_MODE, false);
            // The id is restored before startActionMode so that its notifyDataSetChanged draws the
            // restored check.
            mCheckedId = modalState.getLong(KEY_CHECKED_ID, -1);

            if (activatedInActionMode) {
               startActionMode();
            }
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        Bundle state = new Bundle();
        // Nesting under one key keeps these entries apart from any others the caller stores in
        // outState.
        state.putBoolean(KEY_IN_ACTION_MODE, mActionMode != null);
        state.putLong(KEY_CHECKED_ID, mCheckedId);
        outState.putBundle(KEY_SINGLE_MODAL_CHOICE_MODE, state);
    }

    /**
     * A non-static inner class, so it can reset the outer checked id and mActionMode when the mode
     * ends.
     */
    class SingleChoiceModeWrapper implements ModalChoiceModeListener{

        private ModalChoiceModeListener mWrapped;

        public void setWrapped(ModalChoiceModeListener wrapped) {
            mWrapped = wrapped;
        }

        public boolean hasWrappedCallback() {
            return mWrapped != null;
        }

        @Override
        public boolean onCreateActionMode(ActionMode mode, Menu menu) {
            return mWrapped.onCreateActionMode(mode, menu);
        }

        @Override
        public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
            return mWrapped.onPrepareActionMode(mode, menu);
        }

        @Override
        public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
            return mWrapped.onActionItemClicked(mode, item);
        }

        @Override
        public void onDestroyActionMode(ActionMode mode) {
            // The choice is cleared before the listener hears of the destruction, and the
            // reference is dropped last so isSelectable turns false.
            clearChoices();
            mWrapped.onDestroyActionMode(mode);
            mActionMode = null;
        }

        @Override
        public void onItemCheckedStateChanged(@NonNull ActionMode mode, long id, boolean checked) {
            // Invalidating first lets onPrepareActionMode rebuild the menu for the new selection.
            mode.invalidate();
            mWrapped.onItemCheckedStateChanged(mode, id, checked);

            // Finishing leads to onDestroyActionMode, which clears the choice and drops
            // mActionMode.
            if (mFinishOnClear && getCheckedItemCount() == 0) {
                mode.finish();
            }
        }
    }



}
