/*
 * Formats a date as a timestamp with milliseconds in the default time zone.
 */
package com.mitavik.mobile.textgrabber.app.interactor.analytics

import android.annotation.SuppressLint
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import javax.inject.Inject

class AnalyticsDate @Inject constructor() {

    fun formatDate(date: Date): String {
        // A new formatter per call shares no state between callers; Locale.US keeps digits ASCII
        // and ZZZ writes an offset such as +0300.
        @SuppressLint("SimpleDateFormat")
        val dateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZZZ", Locale.US)
        return dateFormat.format(date)
    }
}
