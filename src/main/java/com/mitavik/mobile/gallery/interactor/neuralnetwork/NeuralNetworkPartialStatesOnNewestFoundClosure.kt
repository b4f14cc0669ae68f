/*
 * Reducer for an image found by the newest search. A previously unknown image goes to the front of
 * images and into newestImages, and the date range widens to include the image in every case.
 */
package com.mitavik.mobile.gallery.interactor.neuralnetwork

import com.mitavik.mobile.gallery.data.entity.BucketImage

internal class NeuralNetworkPartialStatesOnNewestFoundClosure(val image: BucketImage) : NeuralNetworkInteractor.PartialState {
    override fun invoke(state: NeuralNetworkInteractor.State): NeuralNetworkInteractor.State {
        // Known images leave both collections untouched, so repeated emissions neither duplicate
        // an image nor mark it as newest again.
        val newImage = !state.images.contains(image)
        val images = if (newImage) {
            listOf(image) + state.images
        } else {
            state.images
        }
        val newestImages = if (newImage) {
            state.newestImages + image
        } else {
            state.newestImages
        }
        return state.copy(
            images = images,
            newestImages = newestImages,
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
