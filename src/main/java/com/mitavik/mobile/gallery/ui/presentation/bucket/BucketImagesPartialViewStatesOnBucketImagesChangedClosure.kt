/*
 * Reducer step that adds a page of bucket images to the view state and marks permissions granted.
 */
package com.mitavik.mobile.gallery.ui.presentation.bucket

import com.mitavik.mobile.gallery.interactor.bucket.BucketImagesInteractor
import com.mitavik.mobile.gallery.ui.presentation.RuntimePermissions
import com.mitavik.mobile.gallery.ui.presentation.bucket.BucketImagesViewState.Item

internal class BucketImagesPartialViewStatesOnBucketImagesChangedClosure(private val event: BucketImagesInteractor.Event) :
    (BucketImagesViewState) -> BucketImagesViewState {

    override fun invoke(state: BucketImagesViewState): BucketImagesViewState {
        val isFirstPage = event.isFirstPage
        val images = event.images
        // A first page replaces the list and later pages append to it, so 20 items plus a 10-image
        // page give 30.
        val registeredItems = if (isFirstPage) emptyList() else state.items
        val items = registeredItems + images.map(Item::ImageItem)
        // Only a first page sets these flags: two or more images show the menu, and zero images
        // show the empty view. Later pages keep the flags as they were.
        val isAppBarMenuVisible =
            if (isFirstPage) images.size > 1 else state.isAppBarMenuVisible
        val isEmptyViewVisible = if (isFirstPage) images.isEmpty() else state.isEmptyViewVisible
        return state.copy(
            isAppBarMenuVisible = isAppBarMenuVisible,
            items = items,
            isEmptyViewVisible = isEmptyViewVisible,
            runtimePermissions = RuntimePermissions.GRANTED,
        )
    }
}
