package com.mitavik.mobile.gallery.ui.presentation.buckets

import io.reactivex.functions.Function

/** Adapts a Kotlin function to RxJava's Function */
class BucketsPresenterSamIoReactivexFunctionsFunctionClosure0(val function: (Any?) -> Any?) : Function<Any?, Any?> {
    override fun apply(p1: Any?): Any? {
        return function.invoke(p1)
    }
}
