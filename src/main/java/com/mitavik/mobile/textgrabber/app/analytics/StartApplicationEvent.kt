/*
 * Reports application start to analytics: report() first sends a one-time installation event,
 * guarded by a flag in StartApplicationEventPreferences, then sends a start event on every call,
 * which also says whether the paid version was bought.
 */
package com.mitavik.mobile.textgrabber.app.analytics

import com.mitavik.mobile.textgrabber.app.data.preference.analytics.StartApplicationEventPreferences
import com.mitavik.mobile.textgrabber.app.interactor.premium.billing.migration.PaidAppMigrationInteractor
import com.mitavik.mobile.textgrabber.app.util.install.InstallInfo

import javax.inject.Inject

class StartApplicationEvent @Inject constructor(
        private val analyticsTracker: AnalyticsTracker,
        private val installInfo: InstallInfo,
        private val paidMigrateInteractor: PaidAppMigrationInteractor,
        private val startApplicationEventPreferences: StartApplicationEventPreferences
) {

    fun report() {
        reportInstallationIfNeeded()
        reportStartApplication()
    }

    private fun reportInstallationIfNeeded() {
        // The flag is written only after reportInstallation returns, so if that call throws, the
        // installation is retried on the next report() and this start event is skipped.
        if (!startApplicationEventPreferences.isInstallationReported()) {
            analyticsTracker.reportInstallation(installInfo.firstInstallTimeInMillis)
            startApplicationEventPreferences.setInstallationReported()
        }
    }

    private fun reportStartApplication() {
        analyticsTracker.reportApplicationStart(installInfo.firstInstallTimeInMillis,
                paidMigrateInteractor.isPurchasedPaidVersion())
    }
}
