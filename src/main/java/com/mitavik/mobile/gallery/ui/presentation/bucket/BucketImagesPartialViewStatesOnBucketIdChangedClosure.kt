/*
 * Reducer step that stores the given bucket id as selectedBucketId and copies every other view
 * state field unchanged.
 */
package com.mitavik.mobile.gallery.ui.presentation.bucket

internal class BucketImagesPartialViewStatesOnBucketIdChangedClosure(private val bucketId: Long) :
    (BucketImagesViewState) -> BucketImagesViewState {

    override fun invoke(state: BucketImagesViewState): BucketImagesViewState {
        return state.copy(selectedBucketId = bucketId)
    }
}
