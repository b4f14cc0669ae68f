/*
 * Supplies Moxy with a fresh GdprNewUserView$$State to serve as the view state of
 * GdprNewUserPresenter.
 */
package com.mitavik.mobile.gdpr.ui.presentation

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `GdprNewUserPresenter$$ViewStateProvider`: ViewStateProvider(){
    override fun getViewState(): MvpViewState<out MvpView> = `GdprNewUserView$$State`()
}
