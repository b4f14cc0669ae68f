/*
 * Supplies Moxy with a new SettingsView$$State to record the commands sent to SettingsView.
 */
package com.mitavik.mobile.textgrabber.app.ui.presentation.settings

import com.arellomobile.mvp.MvpView
import com.arellomobile.mvp.ViewStateProvider
import com.arellomobile.mvp.viewstate.MvpViewState

@Suppress("unused")
open class `SettingsPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> = `SettingsView$$State`()
}
