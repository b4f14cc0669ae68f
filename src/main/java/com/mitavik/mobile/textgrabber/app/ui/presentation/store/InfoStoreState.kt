/*
 * Lists the three carousel pages. Every transition `when` must cover all of them.
 */
package com.mitavik.mobile.textgrabber.app.ui.presentation.store

sealed class InfoStoreState {
    object FirstPage : InfoStoreState()
    object SecondPage : InfoStoreState()
    object ThirdPage : InfoStoreState()
}
