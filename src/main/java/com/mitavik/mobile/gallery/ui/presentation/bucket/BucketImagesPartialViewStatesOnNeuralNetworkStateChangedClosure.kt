/*
 * Reducer step that rebuilds the list from neural network results: a hint item, then the found
 * images, then a loading item while the oldest images are still being searched.
 */
package com.mitavik.mobile.gallery.ui.presentation.bucket

import com.mitavik.mobile.gallery.interactor.neuralnetwork.NeuralNetworkInteractor
import com.mitavik.mobile.gallery.ui.presentation.RuntimePermissions
import com.mitavik.mobile.gallery.ui.presentation.bucket.BucketImagesViewState.Item
import com.mitavik.mobile.gallery.ui.presentation.bucket.BucketImagesViewState.Item.LoadingItem
import com.mitavik.mobile.gallery.ui.presentation.bucket.BucketImagesViewState.Item.NeuralNetworkHintItem

internal class BucketImagesPartialViewStatesOnNeuralNetworkStateChangedClosure(private val state: NeuralNetworkInteractor.State) :
    (BucketImagesViewState) -> BucketImagesViewState {

    /**
     * Here state is the interactor state from the constructor, and the current view state arrives
     * as previousViewState.
     */
    override fun invoke(previousViewState: BucketImagesViewState): BucketImagesViewState {
        val loadingItems =
            if (state.isSearchingOldest) listOf(LoadingItem)
            else emptyList()
        val items =
            listOf(NeuralNetworkHintItem) + state.images.map(Item::ImageItem) + loadingItems
        // Depends on images alone, so the empty view shows even though the hint item is listed.
        val isEmptyViewVisible = state.images.isEmpty()
        // Clears the spinner, bucket id and menu and shows the interest title, while choice and
        // sortOrder are kept.
        return previousViewState.copy(
            isInterestItemTitleVisible = true,
            isSpinnerVisible = false,
            spinnerItems = emptyList(),
            selectedBucketId = null,
            isAppBarMenuVisible = false,
            runtimePermissions = RuntimePermissions.GRANTED,
            items = items,
            isEmptyViewVisible = isEmptyViewVisible
        )
    }
}
