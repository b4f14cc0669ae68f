/*
 * Supplies Moxy with a newly built TrialDialogView$$State on every call, for use with
 * TrialDialogPresenter.
 */
package com.mitavik.mobile.textgrabber.app.ui.presentation.trial_dialogs

import com.arellomobile.mvp.MvpView
import com.arellomobile.mvp.ViewStateProvider
import com.arellomobile.mvp.viewstate.MvpViewState

open class `TrialDialogPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> = `TrialDialogView$$State`()
}
