/*
 * Calls the supplied function on the given value and returns its result, through one shared
 * stateless instance.
 */
package com.mitavik.mobile.gallery.ui.presentation.buckets

/** Applies the given function to the value */
class BucketsPresenterOnFirstViewAttachInlinedApplyClosure : (Any?, (Any?) -> Any?) -> Any? {
    override fun invoke(value: Any?, f: (Any?) -> Any?): Any? {
        return f(value)
    }

    companion object {
        @JvmField
        val INSTANCE = BucketsPresenterOnFirstViewAttachInlinedApplyClosure()
    }
}
