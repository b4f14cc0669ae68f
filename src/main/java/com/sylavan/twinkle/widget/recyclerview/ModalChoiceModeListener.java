package com.sylavan.twinkle.widget.recyclerview;

import android.support.annotation.NonNull;
import android.support.v7.view.ActionMode;

/**
 * Interface class for choice mode
 * @see {@link ChoiceMode}
 */
public interface ModalChoiceModeListener extends ActionMode.Callback {

    /**
     * Called when the checked state of a particular item changes.
     *
     * @param mode The {@link ActionMode} providing the
     *             {@link ActionMode context}.
     * @param id The id of the item whose checked state changed
     * @param checked The item's new checked state.
     */
    void onItemCheckedStateChanged(@NonNull ActionMode mode, long id, boolean checked);

}
