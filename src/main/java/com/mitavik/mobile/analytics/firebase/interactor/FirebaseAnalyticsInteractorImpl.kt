/*
 * Gates Firebase Analytics with an enabled flag. setEnabled stores the flag and forwards it to the
 * SDK collection setting. trackScreen and trackEvent pass data to the tracker and log it only
 * while the flag is true.
 */
package com.mitavik.mobile.analytics.firebase.interactor

import com.mitavik.mobile.analytics.firebase.data.FirebaseAnalyticsTracker
import com.mitavik.mobile.utils.Logger

import javax.inject.Inject

internal class FirebaseAnalyticsInteractorImpl @Inject constructor(
    private val firebaseAnalyticsTracker: FirebaseAnalyticsTracker
) : FirebaseAnalyticsInteractor {

    /**
     * Starts false, so nothing is tracked until setEnabled(true) is called.
     */
    private var enabled = false

    override fun setEnabled(enabled: Boolean) {
        this.enabled = enabled
        firebaseAnalyticsTracker.getAnalytics().setAnalyticsCollectionEnabled(enabled)
    }

    override fun trackScreen(data: FirebaseAnalyticsScreenParameter) {
        if (enabled) {
            firebaseAnalyticsTracker.trackScreen(data)
            Logger.d("FirebaseAnalytics", "Screen ${data.screenName} was tracked")
        }
    }

    override fun trackEvent(data: FirebaseAnalyticsEventParameter) {
        if (enabled) {
            firebaseAnalyticsTracker.trackEvent(data)
            Logger.d("FirebaseAnalytics", "Event ${data.event}")
        }
    }
}
