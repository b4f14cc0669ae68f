/*
 * Gives Moxy a new AboutView$$State on each getViewState call, to act as AboutPresenter's view
 * state.
 */
package com.mitavik.mobile.textgrabber.app.ui.presentation.about

import com.arellomobile.mvp.MvpView
import com.arellomobile.mvp.ViewStateProvider
import com.arellomobile.mvp.viewstate.MvpViewState

class `AboutPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> {
        return `AboutView$$State`()
    }
}
