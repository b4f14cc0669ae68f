/*
 * Wraps a Kotlin lambda as an RxJava Function whose apply returns whatever the lambda returns.
 */
package com.mitavik.mobile.gallery.interactor.neuralnetwork

import io.reactivex.functions.Function

/**
 * SAM for Function
 */
internal class NeuralNetworkInteractorImplSamIoReactivexFunctionsFunctionClosure0(
    val function: (Any) -> Any
) : Function<Any, Any> {

    override fun apply(t: Any): Any {
        return function(t)
    }
}
