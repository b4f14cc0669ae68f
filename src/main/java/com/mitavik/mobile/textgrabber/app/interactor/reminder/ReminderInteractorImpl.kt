package com.mitavik.mobile.textgrabber.app.interactor.reminder

import com.mitavik.mobile.gdpr.data.preferences.GdprPreferences
import com.mitavik.mobile.textgrabber.app.data.preference.ConfigurablePreferences
import com.mitavik.mobile.textgrabber.app.data.preference.marketo.MarketoPreferences
import com.mitavik.mobile.textgrabber.app.data.preference.reminder.ReminderPreferences
import java.util.Calendar
import javax.inject.Inject

/**
 * Interactor that picks the reminder screen to show
 * and counts sessions
 */
class ReminderInteractorImpl @Inject constructor(
        private val reminderPreferences: ReminderPreferences,
        private val gdprPreferences: GdprPreferences,
        private val configurablePreferences: ConfigurablePreferences,
        private val marketoPreferences: MarketoPreferences
) : ReminderInteractor {
    /**
     * Show rate dialog
     * if user has at least 2 sessions and hasn't rated
     * or the first session was more than 1 month ago
     *
     * Show marketo subscribe dialog
     * if the Marketo reminder count is above 0
     * and user has rated
     * and user hasn't subscribed to emails
     * and the reminder flag is "0"
     *
     * If the last session was more than 2 weeks ago
     * and user has rated
     * and the reminder flag isn't "0":
     * - with GDPR accepted, show promo screen if ads are allowed and it wasn't shown yet,
     *   or ads dialog if ads aren't allowed and it was shown less than 2 times
     * - otherwise show analytics dialog if it was shown less than 2 times,
     *   then check the same promo screen and ads dialog
     *
     * There could be no dialogs to show,
     * in this case an empty String "" is returned
     */
    override fun getReminderText(screen: String): String {
        // local properties to hold parsed values
        val sessionCount = reminderPreferences.sessionCount()
        val isRated = reminderPreferences.isRated()
        val isReminderShown = reminderPreferences.isReminderShown() != "0"
        val isPromoShown = reminderPreferences.isPromoShown()
        val marketoCount = reminderPreferences.marketoReminderCount()
        val gdprAnalyticsCount = reminderPreferences.gdprAnalyticsReminderCount()
        val gdprAdsCount = reminderPreferences.gdprAdsReminderCount()
        val isGdprAccepted = gdprPreferences.isAccepted()
        val isGdprAdsAccepted = gdprPreferences.isAdsAllowed()
        val isMarketoSubscribed = marketoPreferences.isMarketoSubscribed()

        // A stored time of 0 means it was never set
        val firstSessionMillis = firstSessionTime()
        val timeFromFirstSession = Calendar.getInstance().timeInMillis - firstSessionMillis
        val lastSessionMillis = lastSessionTime()
        val timeFromLastSession = Calendar.getInstance().timeInMillis - lastSessionMillis

        val isOneMonthFromFirstSession = firstSessionMillis != 0L && timeFromFirstSession > month
        val isTwoWeeksFromLastSession = lastSessionMillis != 0L && timeFromLastSession > twoWeeks

        return when {
            /* From the second session, or a month after the first one, prompt the user to rate the application */
            sessionCount >= 2 && !isRated || isOneMonthFromFirstSession -> {
                if (!isOneMonthFromFirstSession) {
                    reminderPreferences.clearReminderTimes()
                    reminderPreferences.resetRateTimestamp()
                }
                reminderPreferences.setRateDialogShown(true)
                reminderPreferences.markRateDialogShown()
                "rate_dialog_screen"
            }
            /* Reminder of Marketo email subscription */
            marketoCount > 0 && isRated && !isMarketoSubscribed && !isReminderShown -> {
                reminderPreferences.clearReminderTimes()
                reminderPreferences.clearReminderFlags()
                reminderPreferences.markMarketoDialogShown()
                "dialog_marketo_email"
            }
            /* Reminder of GDPR and promo */
            isTwoWeeksFromLastSession && isRated && isReminderShown -> {
                if (isGdprAccepted) {
                    when {
                        /* Promo screen for ads & analytics accepted */
                        isGdprAdsAccepted && !isPromoShown -> {
                            reminderPreferences.clearReminderTimes()
                            reminderPreferences.clearReminderFlags()
                            reminderPreferences.markPromoShown()
                            "rtr_promo_screen"
                        }
                        /* Reminder of GDPR ads disabled */
                        !isGdprAdsAccepted && gdprAdsCount < 2 -> {
                            reminderPreferences.clearReminderTimes()
                            reminderPreferences.clearReminderFlags()
                            reminderPreferences.markAdsDialogShown()
                            "gdpr_dialog_permit_ads"
                        }


                        else -> ""
                    }
                } else {
                    when {
                        /* Reminder of GDPR analytics not accepted, if it was not accepted */
                        gdprAnalyticsCount < 2 -> {
                            reminderPreferences.clearReminderTimes()
                            reminderPreferences.clearReminderFlags()
                            reminderPreferences.markAnalyticsDialogShown()
                            "gdpr_dialog_permit_analytics"
                        }
                        /* Promo screen for ads accepted, analytics not accepted */
                        isGdprAdsAccepted && !isPromoShown -> {
                            reminderPreferences.clearReminderTimes()
                            reminderPreferences.clearReminderFlags()
                            reminderPreferences.markPromoShown()
                            "rtr_promo_screen"
                        }
                        /* Reminder of GDPR ads disabled, analytics not enabled */
                        !isGdprAdsAccepted && gdprAdsCount < 2 -> {
                            reminderPreferences.clearReminderTimes()
                            reminderPreferences.clearReminderFlags()
                            reminderPreferences.markAdsDialogShown()
                            "gdpr_dialog_permit_ads"
                        }

                        else -> ""
                    }
                }
            }

            else -> ""
        }
    }

    // The session count stops growing at 10
    override fun scheduleReminder() {
        if (reminderPreferences.sessionCount() < 10) {
            reminderPreferences.incrementSessionCount()
        }
    }

    private fun firstSessionTime() = reminderPreferences.firstSessionTime().parseMillis()
    private fun lastSessionTime() = reminderPreferences.lastSessionTime().parseMillis()

    private fun String.parseMillis(): Long = if (isEmpty()) 0L else toLong()

    private val day: Long = 1000L * 60 * 60 * 24
    private val twoWeeks = 14 * day
    private val month = 30 * day
}
