/*
 * Decides once whether an install counts as purchased, then reports the stored purchased flag.
 * isPurchasedPaidVersion first runs the one-time check: unless the migrated flag is already set,
 * it sets the purchased flag only when the first install time is before a fixed cutoff, an
 * installer package name is known, and installInfo.isFirstInstall is false.
 */
package com.mitavik.mobile.textgrabber.app.interactor.premium.billing.migration

import com.mitavik.mobile.textgrabber.app.data.preference.migration.PaidMigratePreferences
import com.mitavik.mobile.textgrabber.app.util.install.InstallInfo

import java.util.Calendar

import javax.inject.Inject

/**
 * Determine purchased status of the paid version of the application
 * by install time, install source and preferences of paid app
 */
class PaidAppMigrationInteractorImpl @Inject constructor(
        private val preferencesPaid: PaidMigratePreferences,
        private val installInfo: InstallInfo
) : PaidAppMigrationInteractor {

    override fun isPurchasedPaidVersion(): Boolean {
        checkUpdateForMigrate()
        return preferencesPaid.isPurchased()
    }

    private fun checkUpdateForMigrate() {
        if (preferencesPaid.isMigrated()) {
            return
        }
        if (isInstallBeforeMigrateToSubs() && isTrustfulInstallSource() && isUpdateInstall()) {
            preferencesPaid.setPurchased()
        }
        // Set even when the conditions fail, so the check runs once and later install info cannot
        // change the result.
        preferencesPaid.setMigrated()
    }

    private fun isUpdateInstall() = !installInfo.isFirstInstall

    private fun isInstallBeforeMigrateToSubs() =
            DATE_MIGRATE_TO_SUBSCRIBTIONS_MILLIS > installInfo.getFirstInstallTimeInMillis()

    private fun isTrustfulInstallSource() = installInfo.getInstallSourcePackageName() != null

    companion object {
        private val DATE_MIGRATE_TO_SUBSCRIBTIONS_MILLIS: Long
            get() {
                // set changes only year, month and day, so the cutoff keeps the current time of
                // day and default time zone, and is recomputed on each read.
                val calendar = Calendar.getInstance()
                // month is zero-based: July 4, 2018
                calendar.set(2018, 6, 4)
                return calendar.timeInMillis
            }
    }
}
