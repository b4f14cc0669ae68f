/*
 * Handles the two taps on the rate-us screen: going to the store listing through openGooglePlay,
 * or going to contact through the router. Each tap is reported to analytics, tagged with
 * analyticsScreen.
 */
package com.mitavik.mobile.textgrabber.app.ui.presentation.rate_us

import com.mitavik.mobile.textgrabber.app.analytics.AnalyticsTracker
import com.mitavik.mobile.textgrabber.app.data.preference.reminder.ReminderPreferences
import com.mitavik.mobile.textgrabber.app.router.Router
import com.mitavik.mobile.textgrabber.app.util.openGooglePlay
import com.arellomobile.mvp.InjectViewState
import com.arellomobile.mvp.MvpPresenter
import javax.inject.Inject

@InjectViewState
class RatePresenter @Inject constructor(

        private val router: Router,
        private val reminderPreferences: ReminderPreferences

) : MvpPresenter<RateView>() {
    companion object Rate {
        private const val TAG = "RatePresenter"
    }

    /**
     * This must be set before either click handler runs, because reading it while unset throws
     * UninitializedPropertyAccessException.
     */
    lateinit var analyticsScreen: String

    fun onToGooglePlayClick() {
        AnalyticsTracker.reportTappedRateMe(analyticsScreen)
        // rateUsed is set before openGooglePlay is called.
        reminderPreferences.rateUsed = true
        openGooglePlay()
    }

    fun onWriteToUsClick() {
        AnalyticsTracker.reportContactUs(analyticsScreen)
        router.sendContactUs()
    }

}
