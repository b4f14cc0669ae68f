/*
 * Gives Moxy a new GdprDialogView$$State instance to serve as the view state of
 * GdprDialogPresenter.
 */
package com.mitavik.mobile.gdpr.ui.presentation.dialogs

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `GdprDialogPresenter$$ViewStateProvider`: ViewStateProvider(){
    override fun getViewState(): MvpViewState<out MvpView> = `GdprDialogView$$State`()
}
