/*
 * Stores the paid-migration and purchase flags as booleans in their own private SharedPreferences
 * file. Both flags read false until their setter runs, and nothing here clears them, so each only
 * moves from false to true.
 */
package com.mitavik.mobile.textgrabber.app.data.preference.migration

import android.content.Context
import android.content.SharedPreferences

import javax.inject.Inject

class PaidMigratePreferencesImpl @Inject constructor(
        private val context: Context
): PaidMigratePreferences {

    companion object {
        private const val MIGRATE_PREFERENCES_FILE = "PAID_MIGRATE_PREFERENCES_FILE"
        private const val IS_MIGRATED_KEY = "is_paid_migrated_key"
        private const val IS_PURCHASED_PAID_APP = "is_purchased_paid_app_key"
    }

    /**
     * Opened on first use, so building this class through injection does not touch storage.
     */
    private val sharedPreferences: SharedPreferences by lazy {
        context.getSharedPreferences(MIGRATE_PREFERENCES_FILE, Context.MODE_PRIVATE)
    }

    override fun isMigrated(): Boolean {
        return sharedPreferences.getBoolean(IS_MIGRATED_KEY, false)
    }

    override fun setMigrated() {
        // apply() writes to disk in the background, but the in-memory map is updated at once, so
        // isMigrated on this file sees true immediately.
        sharedPreferences.edit().putBoolean(IS_MIGRATED_KEY, true).apply()
    }

    override fun setPurchased() {
        sharedPreferences.edit().putBoolean(IS_PURCHASED_PAID_APP, true).apply()
    }

    override fun isPurchased(): Boolean {
        return sharedPreferences.getBoolean(IS_PURCHASED_PAID_APP, false)
    }
}
