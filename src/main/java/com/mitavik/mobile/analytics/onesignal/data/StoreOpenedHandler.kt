/*
 * Routes a tapped OneSignal notification to NavigationCallbacks based on its additional data. Any
 * other data keys are ignored.
 */
package com.mitavik.mobile.analytics.onesignal.data

import unnamed.NavigationCallbacks
import com.onesignal.OSNotificationOpenResult
import com.onesignal.OneSignal

import javax.inject.Inject

class StoreOpenedHandler @Inject constructor(
    val configurator: NavigationCallbacks
) : OneSignal.NotificationOpenedHandler {

    override fun notificationOpened(result: OSNotificationOpenResult?) {
        val data = result?.notification?.payload?.additionalData

        // Without additional data the notification just opens the app
        if (data == null) {
            configurator.onNoPayload()
            return
        }

        // optBoolean returns false when the key is missing or not a boolean, so such payloads get
        // no callback.
        if (data.optBoolean("isOpenStore")) {
            configurator.onOpenStoreRequested()
            return
        }
    }
}
