/*
 * Holds the dependencies for app-start analytics: Google and Firebase analytics, install info, the
 * date formatter, paid-app migration and its own preferences, plus a started flag.
 */
package com.mitavik.mobile.textgrabber.app.interactor.analytics.events

import com.mitavik.mobile.analytics.firebase.interactor.FirebaseAnalyticsInteractor
import com.mitavik.mobile.analytics.google.interactor.GoogleAnalyticsInteractor
import com.mitavik.mobile.textgrabber.app.data.preference.analytics.StartApplicationEventPreferences
import com.mitavik.mobile.textgrabber.app.interactor.analytics.AnalyticsDate
import com.mitavik.mobile.textgrabber.app.interactor.premium.billing.migration.PaidAppMigrationInteractor
import com.mitavik.mobile.textgrabber.app.util.install.InstallInfo
import javax.inject.Inject

class StartApplicationEventInteractor @Inject constructor(
    private val googleAnalyticsInteractor: GoogleAnalyticsInteractor,
    private val firebaseAnalyticsInteractor: FirebaseAnalyticsInteractor,
    private val installInfo: InstallInfo,
    private val analyticsDate: AnalyticsDate,
    private val paidMigrateInteractor: PaidAppMigrationInteractor,
    private val startApplicationEventPreferences: StartApplicationEventPreferences
) {
    /**
     * The flag starts false for each instance and lives only in memory, so it resets whenever the
     * process restarts.
     */
    private var started = false

}
