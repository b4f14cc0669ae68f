/*
 * Stores the analytics and ads consent flags and privacy policy acceptance.
 */
package com.mitavik.mobile.textgrabber.app.data.gdpr

interface GdprPreferences {
    var isAnalyticsChecked: Boolean
    var isAdsChecked: Boolean
    val isPrivacyPolicyAccepted: Boolean
    fun setPrivacyPolicyAccepted()
}
