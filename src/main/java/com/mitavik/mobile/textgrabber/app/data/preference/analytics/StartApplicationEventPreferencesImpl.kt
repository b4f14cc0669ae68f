/*
 * Stores a single installation-reported flag in a private SharedPreferences file. The file is
 * opened lazily on first access rather than at construction. The flag starts false, and
 * setInstallationReported only writes true, so once set it stays set.
 */
package com.mitavik.mobile.textgrabber.app.data.preference.analytics

import android.content.Context
import android.content.SharedPreferences
import javax.inject.Inject

class StartApplicationEventPreferencesImpl @Inject constructor(context: Context) : StartApplicationEventPreferences {
    private val sharedPreferences: SharedPreferences by lazy {
        context.getSharedPreferences(PREFERENCE_FILENAME, Context.MODE_PRIVATE)
    }

    /**
     * An absent key reads as false until the setter has run.
     */
    override fun isInstallationReported(): Boolean = sharedPreferences.getBoolean(INSTALLATION_REPORTED_KEY, false)

    override fun setInstallationReported() = sharedPreferences.edit()
            .putBoolean(INSTALLATION_REPORTED_KEY, true)
            .apply()
    
    companion object {
        private const val PREFERENCE_FILENAME = "START_APPLICATION_EVENT_PREFERENCES"
        private const val INSTALLATION_REPORTED_KEY = "INSTALLATION_REPORTED_KEY"
    }
}
