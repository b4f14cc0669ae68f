/*
 * Forwards the adapter's current selection to the presenter's view state. The selection is read
 * before the clear signal is pushed into the relay, so the value shown is the one held before
 * clearing.
 */
package com.mitavik.mobile.gallery.ui.view.buckets

import com.mitavik.mobile.gallery.ui.view.buckets.adapter.BucketsAdapter

class BucketsFragmentOnViewCreatedInlinedWithLambda1(private val adapterRelay: BucketsAdapter, private val target: BucketsFragment) : () -> Unit {
    override fun invoke() {
        val presenter = target.presenter
        val selectedImages = adapterRelay.selectedImages
        presenter.clearChoicesRelay.accept(Unit)
        presenter.viewState.showInterestItems(selectedImages)
    }

}
