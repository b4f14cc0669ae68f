package com.mitavik.mobile.gallery.ui.presentation.buckets

import io.reactivex.functions.BiFunction

/** Adapts a Kotlin function to RxJava's BiFunction */
class BucketsPresenterSamIoReactivexFunctionsBiFunctionClosure0(val function: (Any?, Any?) -> Any?) : BiFunction<Any?, Any?, Any?> {
    override fun apply(p1: Any?, p2: Any?): Any? {
        return function.invoke(p1, p2)
    }
}
