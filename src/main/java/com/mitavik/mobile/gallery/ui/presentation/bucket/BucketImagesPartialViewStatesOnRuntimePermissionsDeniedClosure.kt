/*
 * Reducer step for denied permissions that blanks the screen: it clears items, spinner items,
 * selected bucket and selection, and hides the menu, spinner, interest title and empty view. Only
 * sortOrder among the listed fields is left as it was.
 */
package com.mitavik.mobile.gallery.ui.presentation.bucket

import com.mitavik.mobile.gallery.ui.presentation.RuntimePermissions

internal object BucketImagesPartialViewStatesOnRuntimePermissionsDeniedClosure : (BucketImagesViewState) -> BucketImagesViewState {

    override fun invoke(state: BucketImagesViewState): BucketImagesViewState {
        return state.copy(
            isInterestItemTitleVisible = false,
            isSpinnerVisible = false,
            spinnerItems = emptyList(),
            selectedBucketId = null,
            isAppBarMenuVisible = false,
            runtimePermissions = RuntimePermissions.DENIED,
            choice = state.choice.clear(),
            items = emptyList(),
            isEmptyViewVisible = false
        )
    }
}
