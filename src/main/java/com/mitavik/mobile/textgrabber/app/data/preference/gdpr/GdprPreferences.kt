/*
 * Declares accessors for ads and analytics consent and privacy-policy acceptance.
 */
package com.mitavik.mobile.textgrabber.app.data.preference.gdpr

interface GdprPreferences {
    val isAdsChecked: Boolean
    val isAnalyticsChecked: Boolean
    val isPrivacyPolicyAccepted: Boolean

    fun setAnalyticsChecked(analyticsChecked: Boolean)
    fun setAdsChecked(adsChecked: Boolean)
    fun setPrivacyPolicyAccepted()
}
