/*
 * Gives Moxy a new GdprView$$State, so GdprPresenter's view calls are recorded and replayed to
 * attached views.
 */
package com.mitavik.mobile.textgrabber.app.ui.presentation.gdpr

import com.arellomobile.mvp.MvpView
import com.arellomobile.mvp.ViewStateProvider
import com.arellomobile.mvp.viewstate.MvpViewState

open class `GdprPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> {
        return `GdprView$$State`()
    }
}
