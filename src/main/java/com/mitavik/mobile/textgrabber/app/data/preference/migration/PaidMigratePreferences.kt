/*
 * Contract for two persisted one-way flags: paid-app migration done and purchase recorded.
 */
package com.mitavik.mobile.textgrabber.app.data.preference.migration

interface PaidMigratePreferences {
    fun isMigrated(): Boolean
    fun setMigrated()
    fun setPurchased()
    fun isPurchased(): Boolean
}
