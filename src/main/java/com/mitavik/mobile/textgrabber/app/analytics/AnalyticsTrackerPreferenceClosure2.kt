/*
 * Function object that gets Preference from the Toothpick ROOT_SCOPE again on every invocation.
 */
package com.mitavik.mobile.textgrabber.app.analytics

import com.mitavik.mobile.textgrabber.app.data.preference.Preference
import toothpick.Toothpick

internal object AnalyticsTrackerPreferenceClosure2 : () -> Preference {
    override fun invoke(): Preference = Toothpick.openScope("ROOT_SCOPE").getInstance(Preference::class.java)
}
