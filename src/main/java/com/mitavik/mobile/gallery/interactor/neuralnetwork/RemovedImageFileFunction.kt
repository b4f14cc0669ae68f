/*
 * Wraps a removed file in a NeuralNetworkPartialStatesOnFileRemovedClosure, which is returned as
 * Any.
 */
package com.mitavik.mobile.gallery.interactor.neuralnetwork

import java.io.File

class RemovedImageFileFunction(
    private val states: NeuralNetworkPartialStates
) : (File) -> Any {
  override fun invoke(param: File): Any = NeuralNetworkPartialStatesOnFileRemovedClosure(param)
}
