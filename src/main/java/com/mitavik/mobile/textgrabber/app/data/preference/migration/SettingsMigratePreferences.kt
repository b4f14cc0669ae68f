/*
 * Contract for one persisted flag marking settings migration as finished.
 */
package com.mitavik.mobile.textgrabber.app.data.preference.migration

interface SettingsMigratePreferences {
    fun isMigrated(): Boolean

    fun setMigrated()
}
