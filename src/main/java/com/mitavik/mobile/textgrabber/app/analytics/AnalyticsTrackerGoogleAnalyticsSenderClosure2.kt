/*
 * Function object that returns the shared Google Analytics sender from Analytics.kt each time it
 * is invoked.
 */
package com.mitavik.mobile.textgrabber.app.analytics

import com.mitavik.mobile.textgrabber.app.analytics.google.GoogleAnalyticsSender

internal object AnalyticsTrackerGoogleAnalyticsSenderClosure2 : () -> GoogleAnalyticsSender {
    override fun invoke() = getGoogleAnalyticsSender()
}
