/*
 * Reducer run when a file is deleted, which drops the matching images from both image collections.
 */
package com.mitavik.mobile.gallery.interactor.neuralnetwork

import android.net.Uri
import java.io.File

/**
 * Remove images of the removed file from the shown and newest images
 */
internal class NeuralNetworkPartialStatesOnFileRemovedClosure(val file: File) : NeuralNetworkInteractor.PartialState {
    override fun invoke(state: NeuralNetworkInteractor.State): NeuralNetworkInteractor.State {
        // Converts the file to a Uri so it can be compared with each image's data.
        val uri = Uri.fromFile(file)
        // Despite its name, this holds the images to drop: those whose data equals the file's Uri.
        val fewerNewestImages = state.images.filter { uri == it.data }
        return state.copy(
            images = state.images - fewerNewestImages,
            newestImages = state.newestImages - fewerNewestImages
        )
    }
}
