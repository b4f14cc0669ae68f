/*
 * Supplies the view state for TextWorkingPresenter: each getViewState call builds and returns a
 * new TextWorkingView$$State instance.
 */
package com.mitavik.mobile.textgrabber.app.ui.presentation.text_working

import com.arellomobile.mvp.MvpView
import com.arellomobile.mvp.ViewStateProvider
import com.arellomobile.mvp.viewstate.MvpViewState

class `TextWorkingPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> {
        return `TextWorkingView$$State`()
    }
}
