package com.mitavik.mobile.analytics.onesignal.data

import com.mitavik.mobile.analytics.onesignal.OneSignalConfigurator
import com.onesignal.OSNotificationOpenResult
import com.onesignal.OneSignal

import javax.inject.Inject

class StoreOpenedHandler @Inject constructor(
    val configurator: OneSignalConfigurator
) : OneSignal.NotificationOpenedHandler {

    override fun notificationOpened(result: OSNotificationOpenResult?) {
        val data = result?.notification?.payload?.additionalData

        // Without additional data the notification just opens the app
        if (data == null) {
            configurator.openApp()
            return
        }

        if (data.optBoolean("isOpenStore")) {
            configurator.openStore()
            return
        }
    }
}
