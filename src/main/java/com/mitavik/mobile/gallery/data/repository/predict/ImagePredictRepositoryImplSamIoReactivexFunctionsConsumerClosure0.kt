/*
 * Adapts a Kotlin function to RxJava's Consumer interface, so each accepted item is passed
 * straight to that function.
 */
package com.mitavik.mobile.gallery.data.repository.predict

import io.reactivex.functions.Consumer

class ImagePredictRepositoryImplSamIoReactivexFunctionsConsumerClosure0<T>(private val function: (T) -> Unit) : Consumer<T> {
    override fun accept(t: T) {
        function(t)
    }
}
