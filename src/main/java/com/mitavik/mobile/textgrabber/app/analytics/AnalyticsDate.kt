/*
 * Turns a Date or epoch millis into one fixed timestamp layout with milliseconds and zone offset.
 * Locale.US keeps digits unlocalized, and each call builds a new formatter.
 */
package com.mitavik.mobile.textgrabber.app.analytics

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

fun getCurrentAnalyticsDateString(): String = getAnalyticsDateString(Date())

fun getAnalyticsDateString(timeInMillis: Long): String = getAnalyticsDateString(Date(timeInMillis))

fun getAnalyticsDateString(date: Date): String = SimpleDateFormat(TIMESTAMP_FORMAT, Locale.US).format(
    date
)

private const val TIMESTAMP_FORMAT = "yyyy-MM-dd'T'HH:mm:ss.SSSZZZ"
