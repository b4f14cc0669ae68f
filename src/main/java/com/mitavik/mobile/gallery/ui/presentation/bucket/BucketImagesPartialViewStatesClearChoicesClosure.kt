/*
 * Reducer step that empties the current image selection through Choice.clear and leaves every
 * other view state field unchanged.
 */
package com.mitavik.mobile.gallery.ui.presentation.bucket

internal object BucketImagesPartialViewStatesClearChoicesClosure : (BucketImagesViewState) -> BucketImagesViewState {

    override fun invoke(state: BucketImagesViewState): BucketImagesViewState {
        return state.copy(choice = state.choice.clear())
    }
}
