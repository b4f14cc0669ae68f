/*
 * Holds the context and a GoogleAnalyticsConfigurator, plus a Google Analytics Tracker that starts
 * null; nothing in this class assigns it.
 */
package com.mitavik.mobile.analytics.google.data

import android.content.Context

import com.mitavik.mobile.analytics.google.GoogleAnalyticsConfigurator
import com.google.android.gms.analytics.Tracker

import javax.inject.Inject

class GoogleAnalyticsTracker @Inject constructor(val context: Context,
                                                 val configurator: GoogleAnalyticsConfigurator) {
    var tracker: Tracker? = null
}
