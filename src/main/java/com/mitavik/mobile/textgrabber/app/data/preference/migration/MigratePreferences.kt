package com.mitavik.mobile.textgrabber.app.data.preference.migration

/**
 * Helps to check if settings are migrated from first version to second version or not. First init
 * after app update is responsible to execute migration code, respectively after this migration
 * executed successfully, set flag, that this app state is migrated.
 */
interface MigratePreferences {

    /** Returns [true] if settings of first version is moved to new version, otherwise [false].*/
    fun isMigrated(): Boolean

    /**
     * Set flag data that settings of first version is migrated successfully to second version.
     *
     * Should only be called if migration is ended.
     */
    fun setMigrated()
}
