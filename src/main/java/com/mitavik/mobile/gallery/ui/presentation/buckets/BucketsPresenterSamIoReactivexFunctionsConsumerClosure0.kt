package com.mitavik.mobile.gallery.ui.presentation.buckets

import io.reactivex.functions.Consumer

/** Adapts a Kotlin function to RxJava's Consumer */
class BucketsPresenterSamIoReactivexFunctionsConsumerClosure0(val function: (Any?) -> Unit) : Consumer<Any?> {
    override fun accept(value: Any?) {
        function.invoke(value)
    }
}
