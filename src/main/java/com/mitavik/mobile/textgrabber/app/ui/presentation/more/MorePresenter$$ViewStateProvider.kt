/*
 * Supplies the MoreView$$State that Moxy uses as MorePresenter's viewState, holding commands for
 * current or later views.
 */
package com.mitavik.mobile.textgrabber.app.ui.presentation.more

import com.arellomobile.mvp.MvpView
import com.arellomobile.mvp.ViewStateProvider
import com.arellomobile.mvp.viewstate.MvpViewState

open class `MorePresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> = `MoreView$$State`()
}
