/*
 * Gives Moxy the view state for StorePresenter; each call returns a fresh StoreView$$State.
 */
package com.mitavik.mobile.textgrabber.app.ui.presentation.store

import com.arellomobile.mvp.MvpView
import com.arellomobile.mvp.ViewStateProvider
import com.arellomobile.mvp.viewstate.MvpViewState

open class `StorePresenter$$ViewStateProvider` : ViewStateProvider() {

    override fun getViewState(): MvpViewState<out MvpView> {
        return `StoreView$$State`()
    }
}
