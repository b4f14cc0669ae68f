/*
 * Clears both newest-search flags, including the rescan flag, once the newest search finishes.
 */
package com.mitavik.mobile.gallery.interactor.neuralnetwork

internal object NeuralNetworkPartialStatesOnSearchNewestCompletedClosure : NeuralNetworkInteractor.PartialState {
    override fun invoke(state: NeuralNetworkInteractor.State): NeuralNetworkInteractor.State =
        state.copy(isSearchingNewest = false, isSearchingNewestRescan = false)
}
