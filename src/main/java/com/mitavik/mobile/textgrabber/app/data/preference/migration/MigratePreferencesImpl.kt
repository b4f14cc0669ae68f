/*
 * Persists one migration flag in a private SharedPreferences file; isMigrated reports false until
 * setMigrated stores true, and nothing here resets it.
 */
package com.mitavik.mobile.textgrabber.app.data.preference.migration

import android.content.Context

class MigratePreferencesImpl(context: Context) : MigratePreferences {

    companion object {
        private const val MIGRATE_PREFERENCES_FILE = "MIGRATE_PREFERENCES_FILE"
        private const val IS_MIGRATED = "IS_MIGRATED"
    }

    private val sharedPreferences by lazy {
        context.getSharedPreferences(MIGRATE_PREFERENCES_FILE, Context.MODE_PRIVATE)
    }

    override fun isMigrated(): Boolean = sharedPreferences.getBoolean(IS_MIGRATED, false)

    override fun setMigrated() {
        // apply() writes to disk asynchronously, so the flag may reach storage after this returns.
        sharedPreferences.edit().putBoolean(IS_MIGRATED, true).apply()
    }
}
