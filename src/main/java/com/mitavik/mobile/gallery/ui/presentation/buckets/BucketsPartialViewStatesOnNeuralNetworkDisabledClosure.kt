/*
 * Reducer for switching the neural network off: it removes a leading neural network item if there
 * is one, clears the choice and hides the hint.
 */
package com.mitavik.mobile.gallery.ui.presentation.buckets

import com.mitavik.mobile.gallery.ui.presentation.buckets.BucketsViewState.Item.NeuralNetworkItem

object BucketsPartialViewStatesOnNeuralNetworkDisabledClosure : (BucketsViewState) -> BucketsViewState {
    override fun invoke(previousViewState: BucketsViewState): BucketsViewState {
        val items = previousViewState.items.let {
            val firstItem = it.getOrNull(0)
            if (firstItem is NeuralNetworkItem) {
                // Only the first item is dropped. The list cannot be empty here, because a
                // NeuralNetworkItem was found at index 0.
                previousViewState.items.subList(1, previousViewState.items.size)
            } else {
                previousViewState.items
            }
        }

        return previousViewState.copy(
            choice = previousViewState.choice.clear(),
            items = items,
            isNeuralNetworkHintVisible = false
        )
    }
}
