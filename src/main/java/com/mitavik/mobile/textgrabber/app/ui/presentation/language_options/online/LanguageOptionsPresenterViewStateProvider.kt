/*
 * Returns a new OnlineLanguageOptionsView$$State whenever a view state is asked for, the object
 * through which the presenter's viewState calls are queued and forwarded.
 */
package com.mitavik.mobile.textgrabber.app.ui.presentation.language_options.online

import com.arellomobile.mvp.MvpView
import com.arellomobile.mvp.ViewStateProvider
import com.arellomobile.mvp.viewstate.MvpViewState

class `LanguageOptionsPresenter$$ViewStateProvider`: ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> = `OnlineLanguageOptionsView$$State`()
}
