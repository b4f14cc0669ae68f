package com.mitavik.mobile.gallery.ui.presentation.bucket

import io.reactivex.functions.BiFunction

/**
 * Wraps a Kotlin function as a [BiFunction].
 */
class BucketImagesPresenterSamIoReactivexFunctionsBiFunctionClosure0(val function: (Any?, Any?) -> Any?) : BiFunction<Any?, Any?, Any?> {

    override fun apply(t1: Any?, t2: Any?) = function(t1, t2)
}
