/*
 * Gives Moxy a fresh OfflineLanguageOptionsView$$State for each presenter, which records and
 * replays the dialog's view commands.
 */
package com.mitavik.mobile.textgrabber.app.ui.presentation.language_options.offline

import com.arellomobile.mvp.MvpView
import com.arellomobile.mvp.ViewStateProvider
import com.arellomobile.mvp.viewstate.MvpViewState

class `OfflineLanguageDialogPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> = `OfflineLanguageOptionsView$$State`()
}
