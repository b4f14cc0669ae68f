/*
 * Wraps the Firebase Analytics SDK for screen and event tracking. The FirebaseAnalytics instance
 * is fetched lazily on first use, so no SDK call happens at construction. trackScreen and
 * trackEvent map the parameter classes onto the matching SDK calls.
 */
package com.mitavik.mobile.analytics.firebase.data

import android.content.Context
import android.os.Bundle

import com.mitavik.mobile.analytics.firebase.interactor.FirebaseAnalyticsEventParameter
import com.mitavik.mobile.analytics.firebase.interactor.FirebaseAnalyticsScreenParameter
import com.google.firebase.analytics.FirebaseAnalytics

import javax.inject.Inject

internal class FirebaseAnalyticsTracker @Inject constructor(
    private val context: Context
) {
    private val analytics: Lazy<FirebaseAnalytics> = lazy {
        FirebaseAnalytics.getInstance(context)
    }

    fun getAnalytics(): FirebaseAnalytics = analytics.value

    fun trackScreen(data: FirebaseAnalyticsScreenParameter) {
        getAnalytics().setCurrentScreen(data.activity, data.screenName, data.screenClassName)
    }

    fun trackEvent(data: FirebaseAnalyticsEventParameter) {
        // A null parametersMap gives an empty bundle, and every value is stored as a String.
        val bundle = Bundle()
        data.parametersMap?.forEach { (key, value) ->
            bundle.putString(key, value)
        }
        getAnalytics().logEvent(data.event, bundle)
    }
}
