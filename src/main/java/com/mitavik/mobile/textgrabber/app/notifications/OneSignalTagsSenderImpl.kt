/*
 * Singleton that initializes the OneSignal SDK and uploads tags. As a LifeCycleDelegate, it
 * rebuilds and resends the full tag set on every foreground and on every background transition.
 */
package com.mitavik.mobile.textgrabber.app.notifications

import android.content.Context

import com.mitavik.mobile.textgrabber.app.provider.LifeCycleDelegate
import com.onesignal.OneSignal

object OneSignalTagsSenderImpl : OneSignalTagsSender, LifeCycleDelegate {

    fun init(context: Context) {
        // Notifications that arrive while the app is focused are shown as system notifications,
        // and the device unsubscribes when the user disables notifications.
        OneSignal.startInit(context)
                .inFocusDisplaying(OneSignal.OSInFocusDisplayOption.Notification)
                .unsubscribeWhenNotificationsAreDisabled(true)
                .init()
    }

    override fun sendTags() {
        OneSignal.sendTags(OneSignalTagsImpl().collectTags())
    }

    override fun onAppInBackground() {
        sendTags()
    }

    override fun onAppInForeground() {
        sendTags()
    }
}
