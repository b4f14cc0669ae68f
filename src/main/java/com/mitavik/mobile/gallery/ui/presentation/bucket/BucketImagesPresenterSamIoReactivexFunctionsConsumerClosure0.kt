package com.mitavik.mobile.gallery.ui.presentation.bucket

import io.reactivex.functions.Consumer

/**
 * Wraps a Kotlin function as a [Consumer].
 */
class BucketImagesPresenterSamIoReactivexFunctionsConsumerClosure0(val function: (Any?) -> Any?) : Consumer<Any?> {

    override fun accept(t: Any?) {
        function(t)
    }
}
