/*
 * Starts Crashlytics crash reporting by registering a Crashlytics kit with Fabric for the injected
 * context, then logs that it ran.
 */
package com.mitavik.mobile.analytics.crashlytics.data

import android.content.Context

import com.mitavik.mobile.utils.Logger
import com.crashlytics.android.Crashlytics

import io.fabric.sdk.android.Fabric

import javax.inject.Inject

internal class CrashlyticsTracker @Inject constructor(
    private val context: Context
) {
    fun initialize() {
        Fabric.with(context, Crashlytics())
        Logger.i("CrashlyticsTracker", "initialized successfuly")
    }
}
