/*
 * Keeps one boolean, set once settings migration finishes, in its own private SharedPreferences
 * file, apart from the paid-migration file. It reads false until setMigrated runs, nothing here
 * resets it, and the file is opened lazily on first access.
 */
package com.mitavik.mobile.textgrabber.app.data.preference.migration

import android.content.Context
import android.content.SharedPreferences

import javax.inject.Inject

class SettingsMigratePreferencesImpl @Inject constructor(private val context: Context) : SettingsMigratePreferences {

    companion object {
        private const val MIGRATE_PREFERENCES_FILE = "MIGRATE_PREFERENCES_FILE"
        private const val IS_MIGRATED_KEY = "is_migrated_key"
    }

    private val sharedPreferences: SharedPreferences by lazy {
        context.getSharedPreferences(MIGRATE_PREFERENCES_FILE, Context.MODE_PRIVATE)
    }

    override fun isMigrated(): Boolean {
        return sharedPreferences.getBoolean(IS_MIGRATED_KEY, false)
    }

    override fun setMigrated() {
        sharedPreferences.edit().putBoolean(IS_MIGRATED_KEY, true).apply()
    }
}
