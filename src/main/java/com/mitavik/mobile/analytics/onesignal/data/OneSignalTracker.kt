/*
 * Holds the Context and OneSignal configurator that other OneSignal code reads through one
 * injected instance.
 */
package com.mitavik.mobile.analytics.onesignal.data

import android.content.Context
import com.mitavik.mobile.analytics.onesignal.OneSignalConfigurator
import javax.inject.Inject

class OneSignalTracker @Inject constructor(
    val context: Context,
    val configurator: OneSignalConfigurator
)
