/*
 * Marks a newest search as running, records whether it is a rescan, and empties newestImages so
 * that only this run's finds collect there.
 */
package com.mitavik.mobile.gallery.interactor.neuralnetwork

internal class NeuralNetworkPartialStatesOnSearchNewestStartedClosure(val oldestSearching: Boolean)
    : NeuralNetworkInteractor.PartialState {
    override fun invoke(state: NeuralNetworkInteractor.State): NeuralNetworkInteractor.State =
        state.copy(
            isSearchingNewest = true,
            isSearchingNewestRescan = oldestSearching,
            newestImages = emptySet()
        )
}
