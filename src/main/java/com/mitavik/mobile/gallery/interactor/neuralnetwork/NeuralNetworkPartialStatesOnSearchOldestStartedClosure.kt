/*
 * Marks the oldest search as running without changing any images or dates.
 */
package com.mitavik.mobile.gallery.interactor.neuralnetwork

internal object NeuralNetworkPartialStatesOnSearchOldestStartedClosure : NeuralNetworkInteractor.PartialState {
    override fun invoke(state: NeuralNetworkInteractor.State): NeuralNetworkInteractor.State =
        state.copy(isSearchingOldest = true)
}
