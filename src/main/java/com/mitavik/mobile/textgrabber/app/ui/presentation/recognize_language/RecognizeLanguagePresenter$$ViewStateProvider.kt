/*
 * Gives Moxy a new RecognizeLanguageView$$State for each RecognizeLanguagePresenter, so every
 * viewState command passes through it.
 */
package com.mitavik.mobile.textgrabber.app.ui.presentation.recognize_language

import com.arellomobile.mvp.MvpView
import com.arellomobile.mvp.ViewStateProvider
import com.arellomobile.mvp.viewstate.MvpViewState

open class `RecognizeLanguagePresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> {
        return `RecognizeLanguageView$$State`()
    }
}
