/*
 * Marks the oldest search as finished and leaves the images and dates as they are.
 */
package com.mitavik.mobile.gallery.interactor.neuralnetwork

internal object NeuralNetworkPartialStatesOnSearchOldestCompletedClosure : NeuralNetworkInteractor.PartialState {
    override fun invoke(state: NeuralNetworkInteractor.State): NeuralNetworkInteractor.State =
        state.copy(isSearchingOldest = false)
}
