package com.mitavik.mobile.gallery.ui.presentation.buckets

/** Wrapper to delegate calls to the error handling function */
class BucketsPresenterOnFirstViewAttachClosure2(private val function: (Throwable) -> Unit)
    : (Throwable) -> Unit {

    override fun invoke(error: Throwable) {
        function.invoke(error)
    }

}
