/*
 * Reducer step that stores the new sort order in the view state; it does not reorder or clear the
 * items.
 */
package com.mitavik.mobile.gallery.ui.presentation.bucket

import com.mitavik.mobile.gallery.data.entity.SortOrder

internal class BucketImagesPartialViewStatesOnSortOrderChangedClosure(private val sortOrder: SortOrder) :
    (BucketImagesViewState) -> BucketImagesViewState {

    override fun invoke(state: BucketImagesViewState): BucketImagesViewState {
        return state.copy(sortOrder = sortOrder)
    }
}
