/*
 * Reducer for tapping an image: it toggles that image's membership in the choice and leaves the
 * rest of the state as it was.
 */
package com.mitavik.mobile.gallery.ui.presentation.buckets

import com.mitavik.mobile.gallery.data.entity.BucketImage

class BucketsPartialViewStatesOnBucketImageClickClosure(private val image: BucketImage) : (BucketsViewState) -> BucketsViewState {
    override fun invoke(previousViewState: BucketsViewState): BucketsViewState {
        // Negating contains means a second tap on the same image undoes the first.
        val isChecked = !previousViewState.choice.contains(image)
        return previousViewState.copy(choice = previousViewState.choice.update(image, isChecked))
    }
}
