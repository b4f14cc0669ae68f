/*
 * Bound reference to onNeuralNetworkStateChanged on a BucketImagesPartialViewStates: calling it
 * with a NeuralNetworkInteractor.State returns a new
 * BucketImagesPartialViewStatesOnNeuralNetworkStateChangedClosure capturing that state. The
 * signature string escapes the dollar sign so that the nested State class name stays literal
 * instead of starting a string template.
 */
package com.mitavik.mobile.gallery.ui.presentation.bucket

import com.mitavik.mobile.gallery.interactor.neuralnetwork.NeuralNetworkInteractor
import java.util.Objects
import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Creates a new [BucketImagesPartialViewStatesOnNeuralNetworkStateChangedClosure] when the function is invoked.
 */
class BucketImagesPresenterGetInterestItemsObservableInterestItemsObservableClosure(
        states: BucketImagesPartialViewStates
) : FunctionReferenceImpl(
        1,
        states,
        BucketImagesPartialViewStates::class.java,
        "onNeuralNetworkStateChanged",
        "onNeuralNetworkStateChanged(Lcom/mitavik/mobile/gallery/interactor/neuralnetwork/NeuralNetworkInteractor\$State;)Lkotlin/jvm/functions/Function1;",
        0
), (NeuralNetworkInteractor.State) -> Any? {

    override fun invoke(state: NeuralNetworkInteractor.State): Any? {
        // Throws when the bound receiver is null or of another type; its value is not otherwise
        // used.
        Objects.requireNonNull(receiver as BucketImagesPartialViewStates)
        return BucketImagesPartialViewStatesOnNeuralNetworkStateChangedClosure(state)
    }
}
