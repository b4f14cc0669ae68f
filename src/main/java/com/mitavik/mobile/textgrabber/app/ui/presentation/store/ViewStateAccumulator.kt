/*
 * Serves as the `scan` reducer: it applies each incoming transition function to the previous view
 * state. The order of updates is therefore exactly the order of emissions.
 */
package com.mitavik.mobile.textgrabber.app.ui.presentation.store

import io.reactivex.functions.BiFunction

object ViewStateAccumulator : BiFunction<InfoStoreViewState, (InfoStoreViewState) -> (InfoStoreViewState), InfoStoreViewState> {
    override fun apply(previousViewState: InfoStoreViewState, partialViewState: (InfoStoreViewState) -> (InfoStoreViewState)): InfoStoreViewState {
        return partialViewState(previousViewState)
    }
}
