/*
 * Reducer step that adds a page of buckets to the spinner items and marks permissions granted.
 */
package com.mitavik.mobile.gallery.ui.presentation.bucket

import com.mitavik.mobile.gallery.interactor.buckets.BucketsInteractor
import com.mitavik.mobile.gallery.ui.presentation.RuntimePermissions
import com.mitavik.mobile.gallery.ui.presentation.bucket.BucketImagesViewState.SpinnerItem

internal class BucketImagesPartialViewStatesOnBucketsChangedClosure(private val event: BucketsInteractor.Event) :
    (BucketImagesViewState) -> BucketImagesViewState {

    override fun invoke(state: BucketImagesViewState): BucketImagesViewState {
        val isFirstPage = event.isFirstPage
        val isLastPage = event.isLastPage
        val buckets = event.buckets
        // A first page restarts the list at AllImages and later pages append, so two pages of 3
        // buckets give 7 items.
        val spinnerItems = if (isFirstPage) listOf(SpinnerItem.AllImages) else state.spinnerItems
        return state.copy(
            isInterestItemTitleVisible = false,
            isSpinnerVisible = isLastPage,
            spinnerItems = spinnerItems + buckets.map(SpinnerItem::BucketItem),
            runtimePermissions = RuntimePermissions.GRANTED
        )
    }
}
