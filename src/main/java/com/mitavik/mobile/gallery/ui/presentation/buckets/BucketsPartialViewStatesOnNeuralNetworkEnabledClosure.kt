/*
 * Reducer for a neural network state update. It builds up to 20 image items, flags those among the
 * newest images and adds a loading placeholder while a search runs. The result becomes the first
 * item and replaces any earlier neural network item. Selected images outside the 20 shown are
 * deselected. Title and hint visibility depend on whether the hint was already shown.
 */
package com.mitavik.mobile.gallery.ui.presentation.buckets

import com.mitavik.mobile.gallery.interactor.neuralnetwork.NeuralNetworkInteractor
import com.mitavik.mobile.gallery.ui.presentation.buckets.BucketsViewState.InterestItem.ImageItem
import com.mitavik.mobile.gallery.ui.presentation.buckets.BucketsViewState.InterestItem.LoadingItem
import com.mitavik.mobile.gallery.ui.presentation.buckets.BucketsViewState.Item.NeuralNetworkItem

class BucketsPartialViewStatesOnNeuralNetworkEnabledClosure(private val state: NeuralNetworkInteractor.State) : (BucketsViewState) -> BucketsViewState {
    override fun invoke(previousViewState: BucketsViewState): BucketsViewState {
        // At most 20 images are shown, and the same cut-off decides which selections survive
        // further down.
        val images = state.images.take(20)
        val imageItems = images.map { ImageItem(it, it in state.newestImages) }
        // With 20 images the loader is left out, so the row stays at 20 entries. With 5 images and
        // a search running, the row has 6 entries.
        val loadingItems = if (state.isSearchingNewest && imageItems.size < 20) {
            listOf(LoadingItem)
        } else {
            emptyList<LoadingItem>()
        }
        val interestItems = imageItems + loadingItems
        // The title and the hint exclude each other: the title appears once the hint has been
        // shown, and the hint before that. Both require at least one image.
        val interestTitleVisible = state.isNeuralNetworkHintShown && imageItems.isNotEmpty()

        // The neural network item always goes first, replacing a previous one
        val items = previousViewState.items.let {
            val firstItem = it.getOrNull(0)
            if (firstItem is NeuralNetworkItem) {
                listOf(NeuralNetworkItem(interestItems, interestTitleVisible)) + previousViewState.items.subList(1, previousViewState.items.size)
            } else {
                listOf(NeuralNetworkItem(interestItems, interestTitleVisible)) + previousViewState.items
            }
        }

        val isNeuralNetworkHintVisible = !state.isNeuralNetworkHintShown && imageItems.isNotEmpty()

        // Deselect images that are no longer shown
        var choice = previousViewState.choice
        // A selected image ranked past the first 20 counts as not in images, so it is deselected
        // even if it still exists.
        choice.selected.filter { it !in images }.forEach {
            choice = choice.update(it, false)
        }

        return previousViewState.copy(
            choice = choice,
            items = items,
            isNeuralNetworkHintVisible = isNeuralNetworkHintVisible
        )
    }
}
