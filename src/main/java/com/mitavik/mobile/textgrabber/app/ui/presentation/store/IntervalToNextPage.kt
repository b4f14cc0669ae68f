/*
 * Maps every interval tick to the same next-page transition and ignores the tick count.
 */
package com.mitavik.mobile.textgrabber.app.ui.presentation.store

import io.reactivex.functions.Function

object IntervalToNextPage : Function<Long, (InfoStoreViewState) -> (InfoStoreViewState)> {

    override fun apply(t: Long): (InfoStoreViewState) -> (InfoStoreViewState) {
        return InfoViewPartialViewStatesNextPageClosure
    }
}
