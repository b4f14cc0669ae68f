/*
 * Names a Firebase Analytics event; parametersMap may be null, meaning no parameters.
 */
package com.mitavik.mobile.analytics.firebase.interactor

data class FirebaseAnalyticsEventParameter(
    val event: String,
    val parametersMap: Map<String, String>? = null
)
