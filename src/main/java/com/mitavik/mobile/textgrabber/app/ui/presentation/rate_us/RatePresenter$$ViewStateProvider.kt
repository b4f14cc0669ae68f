/*
 * Hands Moxy a new RateView$$State, so commands a RatePresenter sends through its viewState pass
 * through that class.
 */
package com.mitavik.mobile.textgrabber.app.ui.presentation.rate_us

import com.arellomobile.mvp.MvpView
import com.arellomobile.mvp.ViewStateProvider
import com.arellomobile.mvp.viewstate.MvpViewState

open class `RatePresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> {
        return `RateView$$State`()
    }
}
