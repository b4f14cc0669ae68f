/*
 * Reducer step for an image tap: it calls update with the negation of contains, so a tap selects
 * an unselected image and deselects a selected one.
 */
package com.mitavik.mobile.gallery.ui.presentation.bucket

import com.mitavik.mobile.gallery.data.entity.BucketImage

internal class BucketImagesPartialViewStatesOnBucketImageClickClosure(private val image: BucketImage) :
    (BucketImagesViewState) -> BucketImagesViewState {

    override fun invoke(state: BucketImagesViewState): BucketImagesViewState {
        val choice = state.choice
        return state.copy(choice = choice.update(image, !choice.contains(image)))
    }
}
