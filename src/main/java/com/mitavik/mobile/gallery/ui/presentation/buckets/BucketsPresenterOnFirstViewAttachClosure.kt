package com.mitavik.mobile.gallery.ui.presentation.buckets

/** Wrapper to delegate calls to view */
class BucketsPresenterOnFirstViewAttachClosure(private val view: BucketsView) : (BucketsViewState) -> Unit {
    override fun invoke(viewState: BucketsViewState) {
        view.renderViewState(viewState)
    }
}
