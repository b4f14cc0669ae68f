/*
 * Contract for a persisted attempt counter that can be read and incremented.
 */
package com.mitavik.mobile.textgrabber.app.data.preference.trial

interface TrialPreference {
    fun increaseAttempt()
    val attempt: Int
}
