/*
 * Supplies the LeftDrawerView$$State that Moxy attaches to LeftDrawerPresenter as its viewState,
 * buffering commands for its views.
 */
package com.mitavik.mobile.textgrabber.app.ui.presentation.left_drawer

import com.arellomobile.mvp.MvpView
import com.arellomobile.mvp.ViewStateProvider
import com.arellomobile.mvp.viewstate.MvpViewState

open class `LeftDrawerPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> = `LeftDrawerView$$State`()
}
