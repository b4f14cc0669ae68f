/*
 * Maps the stored hint-shown flag to an onNeuralNetworkHintShown state for the first-run scan.
 */
package com.mitavik.mobile.gallery.interactor.neuralnetwork

class FindFirstImagesHintFunction(
    private val states: NeuralNetworkPartialStates
) : (Boolean) -> Any {
  override fun invoke(param: Boolean) = states.onNeuralNetworkHintShown(hintShown = param)
}
