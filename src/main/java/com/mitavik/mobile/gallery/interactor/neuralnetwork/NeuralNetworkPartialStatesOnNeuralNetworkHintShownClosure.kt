/*
 * Reducer that stores whether the neural network hint has been shown and leaves every other field
 * of the state as it was.
 */
package com.mitavik.mobile.gallery.interactor.neuralnetwork

internal class NeuralNetworkPartialStatesOnNeuralNetworkHintShownClosure(
    val hintShown: Boolean
) : NeuralNetworkInteractor.PartialState {
    override fun invoke(state: NeuralNetworkInteractor.State): NeuralNetworkInteractor.State {
        return state.copy(isNeuralNetworkHintShown = hintShown)
    }
}
