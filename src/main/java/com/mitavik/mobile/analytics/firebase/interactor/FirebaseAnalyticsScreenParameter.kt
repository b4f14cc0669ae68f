/*
 * Activity, screen name and class name passed to Firebase setCurrentScreen.
 */
package com.mitavik.mobile.analytics.firebase.interactor

import android.app.Activity

data class FirebaseAnalyticsScreenParameter(
    val activity: Activity,
    val screenName: String,
    val screenClassName: String
)
