/*
 * Moves forward one page on a right swipe and stays at the third page instead of wrapping. For
 * example, the first page becomes the second.
 */
package com.mitavik.mobile.textgrabber.app.ui.presentation.store

object InfoViewPartialViewStatesRightSwipeClosure : (InfoStoreViewState) -> (InfoStoreViewState) {
    override fun invoke(previousViewState: InfoStoreViewState): InfoStoreViewState {
        return when (previousViewState.state) {
            is InfoStoreState.FirstPage -> InfoStoreViewState(InfoStoreState.SecondPage)
            is InfoStoreState.SecondPage -> InfoStoreViewState(InfoStoreState.ThirdPage)
            is InfoStoreState.ThirdPage -> InfoStoreViewState(InfoStoreState.ThirdPage)
        }
    }

}
