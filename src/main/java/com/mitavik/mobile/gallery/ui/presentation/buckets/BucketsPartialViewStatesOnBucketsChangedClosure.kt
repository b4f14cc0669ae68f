/*
 * Reducer that merges one page of buckets from the interactor event into the item list. A first
 * page rebuilds the items and keeps a leading neural network item if one exists. A later page
 * appends to the items already shown. Every event sets permissions to granted.
 */
package com.mitavik.mobile.gallery.ui.presentation.buckets

import com.mitavik.mobile.gallery.interactor.buckets.BucketsInteractor
import com.mitavik.mobile.gallery.ui.presentation.RuntimePermissions
import com.mitavik.mobile.gallery.ui.presentation.buckets.BucketsViewState.Item.BucketItem
import com.mitavik.mobile.gallery.ui.presentation.buckets.BucketsViewState.Item.NeuralNetworkItem

class BucketsPartialViewStatesOnBucketsChangedClosure(private val event: BucketsInteractor.Event) : (BucketsViewState) -> BucketsViewState {
    override fun invoke(previousViewState: BucketsViewState): BucketsViewState {
        val isFirstPage = event.isFirstPage
        val buckets = event.buckets
        // On the first page only the neural network item (if present) is kept before the buckets
        val items = if (isFirstPage) {
            val firstItem = previousViewState.items.getOrNull(0)
            if (firstItem is NeuralNetworkItem) {
                // subList(0, 1) holds only the old first item, so the new buckets are added
                // directly after it.
                previousViewState.items.subList(0, 1)
            } else {
                emptyList()
            }
        } else {
            // Later pages keep every previous item, including buckets from earlier pages, and the
            // new buckets are appended after them.
            previousViewState.items
        }

        // The menu and empty view are recomputed only on a first page: a first page with 1 bucket
        // hides the menu (1 > 1 is false), and one with 0 buckets shows the empty view. Later
        // pages keep the prior values.
        return previousViewState.copy(
            isAppBarMenuVisible = if (isFirstPage) buckets.size > 1 else previousViewState.isAppBarMenuVisible,
            runtimePermissions = RuntimePermissions.GRANTED,
            items = items + buckets.map { BucketItem(it) },
            isEmptyViewVisible = if (isFirstPage) buckets.isEmpty() else previousViewState.isEmptyViewVisible
        )
    }
}
