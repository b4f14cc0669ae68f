package com.mitavik.mobile.gallery.ui.presentation.bucket

import kotlin.jvm.internal.Lambda

/**
 * Invokes the given function with the given value.
 * Used as a lambda without capturing any variables.
 */
object BucketImagesPresenterOnFirstViewAttachInlinedApplyClosure : Lambda<Any?>(2), (Any?, (Any?) -> Any?) -> Any? {

    override fun invoke(value: Any?, function: (Any?) -> Any?): Any? = function(value)
}
