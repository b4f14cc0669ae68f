/*
 * Gives GdprPresenter a new GdprView$$State, which queues the finish command and forwards it to
 * attached views.
 */
package com.mitavik.mobile.bcr.ui.presentation.gdpr

import com.arellomobile.mvp.MvpView
import com.arellomobile.mvp.ViewStateProvider
import com.arellomobile.mvp.viewstate.MvpViewState

open class `GdprPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> = `GdprView$$State`()
}
