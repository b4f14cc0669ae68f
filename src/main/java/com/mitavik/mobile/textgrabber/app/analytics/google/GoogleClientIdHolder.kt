/*
 * Exposes the Google Analytics client id; GoogleAnalytics implements it.
 */
package com.mitavik.mobile.textgrabber.app.analytics.google

interface GoogleClientIdHolder {
    fun getGoogleClientId(): String
}
