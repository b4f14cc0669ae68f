/*
 * Gives Moxy a new GdprNewUserView$$State, through which GdprNewUserPresenter's view calls are
 * recorded and sent on.
 */
package com.mitavik.mobile.textgrabber.app.ui.presentation.gdpr

import com.arellomobile.mvp.MvpView
import com.arellomobile.mvp.ViewStateProvider
import com.arellomobile.mvp.viewstate.MvpViewState

open class `GdprNewUserPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> {
        return `GdprNewUserView$$State`()
    }
}
