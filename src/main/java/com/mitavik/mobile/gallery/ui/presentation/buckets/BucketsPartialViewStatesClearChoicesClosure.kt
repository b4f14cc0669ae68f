/*
 * A stateless reducer that returns a copy of the view state with its choice cleared and every
 * other field unchanged.
 */
package com.mitavik.mobile.gallery.ui.presentation.buckets

object BucketsPartialViewStatesClearChoicesClosure : (BucketsViewState) -> BucketsViewState {
    override fun invoke(previousViewState: BucketsViewState): BucketsViewState {
        return previousViewState.copy(choice = previousViewState.choice.clear())
    }
}
