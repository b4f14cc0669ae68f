/*
 * Decides when to show the rate dialog and the promo screen. It reads counters and timestamps from
 * ReminderPreferencesImpl and the ads choice from GdprPreferences, both taken from the Toothpick
 * ROOT_SCOPE. checkPromoLaunch is the method here that increments the notes-list open counter, and
 * once hasRateUsed is true, checkRateLaunch never shows the dialog.
 */
package com.mitavik.mobile.textgrabber.app.provider

import com.mitavik.mobile.textgrabber.app.data.preference.gdpr.GdprPreferences
import com.mitavik.mobile.textgrabber.app.data.preference.reminder.ReminderPreferencesImpl
import com.mitavik.mobile.textgrabber.app.router.Router

import java.util.Calendar

import toothpick.Toothpick

class ReminderProvider(private val router: Router) : IReminderPovider {

    private val reminderPrefs: ReminderPreferencesImpl =
            Toothpick.openScope("ROOT_SCOPE").getInstance(ReminderPreferencesImpl::class.java)

    override fun checkRateLaunch(analyticsScreen: String) {
        checkRateLaunch(analyticsScreen, false)
    }

    override fun checkRateLaunch(analyticsScreen: String, byTime: Boolean) {
        if (reminderPrefs.hasRateUsed()) {
            return
        }

        if (byTime) {
            // With byTime, the dialog shows when the count equals RATE_US_COUNTER, whatever the
            // time. From that count on, it also shows once RATE_DURATION milliseconds have passed
            // since the last showing. Without byTime, only the timed rule applies.
            if (reminderPrefs.getOpenNotesListCount() == RATE_US_COUNTER || isLastComplete()) {
                showRateUsDialog(analyticsScreen)
            }
        } else {
            if (isLastComplete()) {
                showRateUsDialog(analyticsScreen)
            }
        }
    }

    override fun checkPromoLaunch() {
        val opensCount = reminderPrefs.getOpenNotesListCount()
        val adsChecked = Toothpick.openScope("ROOT_SCOPE").getInstance(GdprPreferences::class.java).isAdsChecked()

        // At a count of 10, the promo may show and the count becomes 11. Every later call returns
        // early and never increments, so this path shows the promo at most once, and never if ads
        // were not checked at that moment.
        if (opensCount > RTR_COUNT) {
            return
        }

        if (opensCount == RTR_COUNT && adsChecked) {
            router.navigateToActivity("rtr_promo_screen")
        }

        reminderPrefs.addNotesListCount()
    }

    private fun showRateUsDialog(analyticsScreen: String) {
        router.showDialog("rate_dialog_screen", analyticsScreen)
        // Stores the showing time, so isLastComplete waits RATE_DURATION before it allows another
        // showing.
        reminderPrefs.checkLastRateShowing()
    }

    // True when the notes list was opened enough times and RATE_DURATION has passed since the last rate dialog.
    private fun isLastComplete(): Boolean {
        val openCount = reminderPrefs.getOpenNotesListCount()

        if (openCount < RATE_US_COUNTER) return false

        val lastRateShowing = reminderPrefs.lastRateShowing().toLong()
        val calendar = Calendar.getInstance()
        return calendar.timeInMillis - lastRateShowing > RATE_DURATION
    }

    companion object {
        private const val TAG = "ReminderProvider"

        private const val RATE_US_COUNTER = 2
        private const val RATE_DURATION: Long = 3025000
        private const val RTR_COUNT = 10
    }
}
