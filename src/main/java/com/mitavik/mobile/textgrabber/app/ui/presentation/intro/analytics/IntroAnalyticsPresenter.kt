/*
 * Moxy presenter for the intro analytics screen, built by injection. Its only action is to mark
 * the intro as shown, once, when its first view attaches, so later reattachments of the same
 * presenter do not repeat it.
 */
package com.mitavik.mobile.textgrabber.app.ui.presentation.intro.analytics

import com.mitavik.mobile.gdpr.data.preferences.GdprPreferences
import com.mitavik.mobile.textgrabber.app.data.preference.intro.IntroPreferences
import com.mitavik.mobile.textgrabber.app.interactor.analytics.AnalyticsInteractor
import moxy.MvpPresenter
import javax.inject.Inject

class IntroAnalyticsPresenter @Inject constructor(
    private val gdprPreferences: GdprPreferences,
    private val analyticsInteractor: AnalyticsInteractor,
    private val introPreferences: IntroPreferences
) : MvpPresenter<IntroAnalyticsView>() {

    override fun onFirstViewAttach() {
        introPreferences.markIntroShown()
    }
}
