/*
 * Resets the screen exactly as the denied reducer does, except that the status becomes unknown.
 * Items are emptied, the choice is cleared, and the menu, empty view and hint are hidden.
 */
package com.mitavik.mobile.gallery.ui.presentation.buckets

import com.mitavik.mobile.gallery.ui.presentation.RuntimePermissions

object BucketsPartialViewStatesOnRuntimePermissionsUnknownClosure : (BucketsViewState) -> BucketsViewState {
    override fun invoke(previousViewState: BucketsViewState): BucketsViewState {
        return previousViewState.copy(
            isAppBarMenuVisible = false,
            runtimePermissions = RuntimePermissions.UNKNOWN,
            choice = previousViewState.choice.clear(),
            items = emptyList(),
            isEmptyViewVisible = false,
            isNeuralNetworkHintVisible = false
        )
    }
}
