/*
 * Gives Moxy a new IntroAnalyticsView$$State each time it needs the intro analytics view state.
 */
package com.mitavik.mobile.textgrabber.app.ui.presentation.intro.analytics

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `IntroAnalyticsPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> = `IntroAnalyticsView$$State`()
}
