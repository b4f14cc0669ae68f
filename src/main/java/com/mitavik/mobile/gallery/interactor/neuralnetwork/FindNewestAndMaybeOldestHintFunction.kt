/*
 * Maps the stored hint-shown flag to an onNeuralNetworkHintShown state for the newest-and-oldest
 * scan.
 */
package com.mitavik.mobile.gallery.interactor.neuralnetwork

class FindNewestAndMaybeOldestHintFunction(
    private val states: NeuralNetworkPartialStates
) : (Boolean) -> Any {
  override fun invoke(param: Boolean) = states.onNeuralNetworkHintShown(hintShown = param)
}
