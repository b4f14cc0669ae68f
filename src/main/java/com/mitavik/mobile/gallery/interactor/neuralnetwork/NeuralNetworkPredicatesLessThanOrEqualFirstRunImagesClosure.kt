package com.mitavik.mobile.gallery.interactor.neuralnetwork

import io.reactivex.functions.Predicate

/**
 * Passes partial states while no more than [limit] first-run images have been found
 */
internal class NeuralNetworkPredicatesLessThanOrEqualFirstRunImagesClosure(val limit: Long) : Predicate<Any> {
    @Volatile
    private var count: Long = 0L

    override fun test(t: Any): Boolean {
        val partialState = t as NeuralNetworkInteractor.PartialState
        var count = count

        if (partialState is NeuralNetworkPartialStates.FirstRunFound) {
            count++
        }

        this.count = count

        return count <= limit
    }
}
