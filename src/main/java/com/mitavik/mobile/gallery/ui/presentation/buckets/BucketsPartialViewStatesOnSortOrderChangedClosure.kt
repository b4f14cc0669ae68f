/*
 * Reducer that stores the new sort order and leaves every other field unchanged, including the
 * items.
 */
package com.mitavik.mobile.gallery.ui.presentation.buckets

import com.mitavik.mobile.gallery.data.entity.SortOrder

class BucketsPartialViewStatesOnSortOrderChangedClosure(private val order: SortOrder) : (BucketsViewState) -> BucketsViewState {
    override fun invoke(previousViewState: BucketsViewState) =
        previousViewState.copy(sortOrder = order)
}
