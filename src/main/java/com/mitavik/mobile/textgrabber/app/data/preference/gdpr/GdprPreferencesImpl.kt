/*
 * Persists consent choices in a private SharedPreferences file that is opened lazily on first use.
 * Ads and analytics are plain booleans with different defaults. Privacy-policy acceptance is
 * stored as the accepted version number and compared with the current version on each read.
 */
package com.mitavik.mobile.textgrabber.app.data.preference.gdpr

import android.content.Context
import android.content.SharedPreferences
import javax.inject.Inject

class GdprPreferencesImpl @Inject constructor(context: Context) : GdprPreferences {

    private val sharedPreferences: SharedPreferences by lazy {
        getSharedPreferences(context)
    }
    /**
     * Defaults to true when nothing has been stored, unlike analytics.
     */
    override val isAdsChecked: Boolean
        get() = sharedPreferences.getBoolean(ADS_ENABLED, true)

    /**
     * Reads as false until setAnalyticsChecked stores a value.
     */
    override val isAnalyticsChecked: Boolean
        get() = sharedPreferences.getBoolean(ANALYTICS_ENABLED, false)

    override fun setAnalyticsChecked(analyticsChecked: Boolean) {
        sharedPreferences.edit().putBoolean(ANALYTICS_ENABLED, analyticsChecked).apply()
    }

    override fun setAdsChecked(adsChecked: Boolean) {
        sharedPreferences.edit().putBoolean(ADS_ENABLED, adsChecked).apply()
    }

    override fun setPrivacyPolicyAccepted() {
        sharedPreferences.edit().putInt(CURRENT_ACCEPTED_VERSION, PRIVACY_POLICY_VERSION).apply()
    }

    /**
     * The default 0 never matches version 1. If PRIVACY_POLICY_VERSION were raised to 2, a stored
     * 1 would read as not accepted until setPrivacyPolicyAccepted runs again.
     */
    override val isPrivacyPolicyAccepted: Boolean
        get() = sharedPreferences.getInt(CURRENT_ACCEPTED_VERSION, 0) == PRIVACY_POLICY_VERSION

    private fun getSharedPreferences(context: Context): SharedPreferences {
        return context.getSharedPreferences(PREFERENCES_FILENAME, Context.MODE_PRIVATE)
    }
    
    companion object {
        private const val ANALYTICS_ENABLED = "ANALYTICS_ENABLED"
        private const val PREFERENCES_FILENAME = "GdprPreferencesImpl.xml"
        private const val ADS_ENABLED = "ADS_ENABLED_key"
        private const val PRIVACY_POLICY_VERSION = 1
        private const val CURRENT_ACCEPTED_VERSION = "CURRENT_ACCEPTED_VERSION"
    }
}
