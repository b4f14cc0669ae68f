package com.mitavik.mobile.gallery.ui.presentation.bucket

import io.reactivex.functions.Function

/**
 * Wraps a Kotlin function as a [Function].
 */
class BucketImagesPresenterSamIoReactivexFunctionsFunctionClosure0(val function: (Any?) -> Any?) : Function<Any?, Any?> {

    override fun apply(t: Any?) = function(t)
}
