/*
 * Keeps the consent flags and the accepted privacy-policy version in a private SharedPreferences
 * file. The file is opened on first access, and every write goes through apply(). A flag that was
 * never written reads as false.
 */
package com.mitavik.mobile.textgrabber.app.data.gdpr

import android.content.Context
import android.content.SharedPreferences
import javax.inject.Inject

class GdprPreferencesImpl @Inject constructor(context: Context) : GdprPreferences {
    override var isAnalyticsChecked: Boolean
        get() = sharedPreferences.getBoolean(ANALYTICS_ENABLED, false)
        set(value) {
            sharedPreferences.edit().putBoolean(ANALYTICS_ENABLED, value).apply()
        }

    override var isAdsChecked: Boolean
        get() = sharedPreferences.getBoolean(ADS_ENABLED, false)
        set(value) {
            sharedPreferences.edit().putBoolean(ADS_ENABLED, value).apply()
        }

    override fun setPrivacyPolicyAccepted() {
        sharedPreferences.edit().putInt(CURRENT_ACCEPTED_VERSION, PRIVACY_POLICY_VERSION).apply()
    }

    override val isPrivacyPolicyAccepted: Boolean
        get() {
            // The default of 0 means that with nothing stored the result is false. With
            // PRIVACY_POLICY_VERSION at 1, a stored 1 gives true. If the constant is raised to 2,
            // a stored 1 reads as not accepted.
            val currentVersion = sharedPreferences.getInt(CURRENT_ACCEPTED_VERSION, 0)
            return currentVersion == PRIVACY_POLICY_VERSION
        }

    companion object {

        private const val ADS_ENABLED = "ADS_ENABLED"
        private const val ANALYTICS_ENABLED = "ANALYTICS_ENABLED"

        private const val CURRENT_ACCEPTED_VERSION = "CURRENT_ACCEPTED_VERSION"
        private const val PRIVACY_POLICY_VERSION = 1
        private const val PREFERENCES_FILENAME = "GdprPreferencesImpl.xml"
    }

    /**
     * Because this is lazy, the Context is used only when a preference is first read or written.
     */
    private val sharedPreferences by lazy { getSharedPreferences(context) }

    private fun getSharedPreferences(context: Context): SharedPreferences {
        return context.getSharedPreferences(PREFERENCES_FILENAME, Context.MODE_PRIVATE)
    }
}
