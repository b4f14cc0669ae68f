/*
 * Handles a tapped OneSignal notification by opening its launch URL with a view intent, started
 * from the tracker's Context.
 */
package com.mitavik.mobile.analytics.onesignal.data

import android.content.Intent
import android.net.Uri
import com.mitavik.mobile.utils.Logger
import com.onesignal.OSNotificationOpenedResult
import com.onesignal.OneSignal

class OneSignalTrackerInitializeClosure(
    private val tracker: OneSignalTracker
) : OneSignal.OSNotificationOpenedHandler {

    override fun notificationOpened(result: OSNotificationOpenedResult) {
        // A missing or blank launch URL does nothing.
        result.notification.launchURL
            ?.takeIf { it.isNotBlank() }
            ?.let {
                try {
                    val url = if (it.contains("://")) it.trim() else "http://${it.trim()}"
                    // NEW_TASK lets a non-Activity Context start the activity; the boolean extra
                    // marks the launch as coming from OneSignal.
                    tracker.context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url))
                        .putExtra("com.mitavik.mobile.analytics.onesignal.data.OneSignalTracker.EXTRA_ONESIGNAL", true)
                        .addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY or Intent.FLAG_ACTIVITY_MULTIPLE_TASK or Intent.FLAG_ACTIVITY_NEW_TASK)
                    )
                } catch (t: Throwable) {
                    // Any failure, such as no app handling the URL, is logged instead of thrown.
                    Logger.exception(
                        OneSignalTracker::class.java.simpleName,
                        t.message ?: "",
                        t
                    )
                }
            }
    }
}
