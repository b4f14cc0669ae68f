/*
 * Moves back one page on a left swipe and stays at the first page when already there. For example,
 * the third page becomes the second, and the first page stays the first.
 */
package com.mitavik.mobile.textgrabber.app.ui.presentation.store

object InfoViewPartialViewStatesLeftSwipeClosure : (InfoStoreViewState) -> (InfoStoreViewState) {
    override fun invoke(previousViewState: InfoStoreViewState): InfoStoreViewState {
        return when (previousViewState.state) {
            is InfoStoreState.FirstPage -> InfoStoreViewState(InfoStoreState.FirstPage)
            is InfoStoreState.SecondPage -> InfoStoreViewState(InfoStoreState.FirstPage)
            is InfoStoreState.ThirdPage -> InfoStoreViewState(InfoStoreState.SecondPage)
        }
    }
}
