/*
 * Holds the current carousel page. It defaults to the first page, which is also the seed the
 * presenter passes to `scan`.
 */
package com.mitavik.mobile.textgrabber.app.ui.presentation.store

data class InfoStoreViewState(val state: InfoStoreState = InfoStoreState.FirstPage)
