/*
 * Adapts a two-argument Kotlin lambda to RxJava's BiFunction, so apply passes both values to the
 * lambda and returns whatever it returns.
 */
package com.mitavik.mobile.gallery.interactor.neuralnetwork

import io.reactivex.functions.BiFunction

/**
 * SAM for BiFunction
 */
internal class NeuralNetworkInteractorImplSamIoReactivexFunctionsBiFunctionClosure0(
    val function: (Any, Any) -> Any
) : BiFunction<Any, Any, Any> {

    override fun apply(t1: Any, t2: Any): Any {
        return function(t1, t2)
    }
}
