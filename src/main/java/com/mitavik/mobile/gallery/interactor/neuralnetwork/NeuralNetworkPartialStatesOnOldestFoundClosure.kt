/*
 * Reducer for an image found by the oldest search. Unknown images are appended at the end of
 * images, newestImages is not touched, and the date range widens to cover the image.
 */
package com.mitavik.mobile.gallery.interactor.neuralnetwork

import com.mitavik.mobile.gallery.data.entity.BucketImage

internal class NeuralNetworkPartialStatesOnOldestFoundClosure(val image: BucketImage) : NeuralNetworkInteractor.PartialState {
    override fun invoke(state: NeuralNetworkInteractor.State): NeuralNetworkInteractor.State {
        val images =
            if (!state.images.contains(image)) state.images + image else state.images
        // Dates update even for a known image, and min and max make that a no-op when the date
        // already lies inside the range.
        return state.copy(
            images = images,
            newestImageDateAddedInMillis = maxOf(
                state.newestImageDateAddedInMillis,
                image.dateAddedInMillis
            ),
            oldestImageDateAddedInMillis = minOf(
                state.oldestImageDateAddedInMillis,
                image.dateAddedInMillis
            )
        )
    }
}
