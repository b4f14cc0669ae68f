/*
 * Adapts a Kotlin lambda to RxJava's Consumer, so accept hands each value to the lambda.
 */
package com.mitavik.mobile.gallery.interactor.neuralnetwork

import io.reactivex.functions.Consumer

/**
 * SAM for Consumer
 */
internal class NeuralNetworkInteractorImplSamIoReactivexFunctionsConsumerClosure0(
    val function: (Any) -> Unit
) : Consumer<Any> {

    override fun accept(t: Any) {
        function(t)
    }
}
