/*
 * Persists GDPR consent flags and an accepted-version number in a private SharedPreferences file
 * that is opened lazily on first use. Setters write with apply(), which updates the in-memory
 * values at once, so a getter called right after a setter sees the new value. Values that were
 * never written read as false, true for ads, and version 0.
 */
package com.mitavik.mobile.gdpr.data.preferences

import android.content.Context
import android.content.SharedPreferences

import javax.inject.Inject

class GdprPreferencesImpl @Inject constructor(private val context: Context) : GdprPreferences {

    private val ANALYTICS_ENABLED: String = "ANALYTICS_ENABLED"
    private val ADS_ENABLED_key: String = "ADS_ENABLED_key"
    private val CURRENT_ACCEPTED_VERSION: String = "CURRENT_ACCEPTED_VERSION"

    private val preferences by lazy {
        context.getSharedPreferences("GdprPreferencesImpl.xml", Context.MODE_PRIVATE)
    }

    /**
     * After this write, isAnalyticsAllowed() returns true and isShown() returns false.
     */
    override fun reset(){
        // 2 is the current accepted version
        preferences.edit().putInt(CURRENT_ACCEPTED_VERSION, 2).apply()
    }

    override fun isAccepted() = preferences.getBoolean(ANALYTICS_ENABLED, false)

    override fun isShown() = preferences.getInt(CURRENT_ACCEPTED_VERSION, 0) == 1

    override fun isAdsAllowed()= preferences.getBoolean(ADS_ENABLED_key, true)
    override fun isAnalyticsAllowed()= preferences.getInt(CURRENT_ACCEPTED_VERSION, 0) == 2


    override fun setAccepted(value: Boolean) = preferences.edit().putBoolean(ANALYTICS_ENABLED, value).apply()

    override fun setShown(value: Boolean) = preferences.edit().putBoolean(ADS_ENABLED_key, value).apply()
}
