/*
 * Declares persisted reminder state: two boolean flags with setters, a string read with a check
 * call, and an incrementable counter.
 */
package com.mitavik.mobile.textgrabber.app.data.preference.reminder

interface ReminderPreferences {
    fun hasRateUsed(): Boolean
    fun setRateUsed(isUsed: Boolean)
    fun lastRateShowing(): String
    fun checkLastRateShowing()
    fun hasPromoShown(): Boolean
    fun setPromoShown(isShown: Boolean)
    fun addNotesListCount()
    fun getOpenNotesListCount(): Int
}
