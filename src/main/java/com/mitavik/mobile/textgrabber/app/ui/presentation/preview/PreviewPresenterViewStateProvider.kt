/*
 * Gives Moxy a new PreviewView$$State each time PreviewPresenter's view state is requested.
 */
package com.mitavik.mobile.textgrabber.app.ui.presentation.preview

import com.arellomobile.mvp.MvpView
import com.arellomobile.mvp.ViewStateProvider
import com.arellomobile.mvp.viewstate.MvpViewState

class `PreviewPresenter$$ViewStateProvider` : ViewStateProvider() {

    override fun getViewState(): MvpViewState<out MvpView> = `PreviewView$$State`()
}
