package com.mitavik.mobile.analytics.google.data

import android.content.Context

import com.mitavik.mobile.analytics.google.GoogleAnalyticsConfigurator
import com.google.android.gms.analytics.Tracker

import javax.inject.Inject

internal class GoogleAnalyticsTracker @Inject constructor(private val context: Context,
                                                          private val googleAnalyticsConfigurator: GoogleAnalyticsConfigurator) {
    var tracker: Tracker? = null
}
