package com.mitavik.mobile.textgrabber.app.data.preference.reminder

import android.content.Context
import android.content.SharedPreferences

import androidx.core.content.edit

import java.util.Calendar

import javax.inject.Inject

internal class ReminderPreferencesImpl @Inject constructor(appContext: Context) : ReminderPreferences {

    companion object {
        private const val TAG = "ReminderPreferencesImpl"
        private const val REMINDER_PREFERENCES_KEY = "reminder_preferences"
        private const val HAS_RATE_USED_KEY = "has_key_used"
        private const val LAST_RATE_SHOWING_KEY = "last_rate_showing_key"
        private const val NOTES_LIST_COUNT_KEY = "notes_list_count_key"
        private const val HAS_PROMO_SHOWN_KEY = "has_promo_shown_key"
    }

    private val preferences: SharedPreferences = appContext.applicationContext.getSharedPreferences(
        REMINDER_PREFERENCES_KEY,
        Context.MODE_PRIVATE
    )

    override fun hasRateUsed(): Boolean {
        return preferences.getBoolean(HAS_RATE_USED_KEY, false)
    }

    override fun setRateUsed(isUsed: Boolean) {
        preferences.edit {
            putBoolean(HAS_RATE_USED_KEY, isUsed)
        }
    }

    override fun lastRateShowing(): String {
        return preferences.getString(LAST_RATE_SHOWING_KEY, "0")
    }

    override fun checkLastRateShowing() {
        preferences.edit {
            putString(LAST_RATE_SHOWING_KEY, Calendar.getInstance().timeInMillis.toString())
        }
    }

    override fun hasPromoShown(): Boolean {
        return preferences.getBoolean(HAS_PROMO_SHOWN_KEY, false)
    }

    override fun setPromoShown(isShown: Boolean) {
        preferences.edit {
            putBoolean(HAS_PROMO_SHOWN_KEY, isShown)
        }
    }

    override fun addNotesListCount() {
        preferences.edit {
            putInt(NOTES_LIST_COUNT_KEY, getOpenNotesListCount().plus(other = 1))
        }
    }

    override fun getOpenNotesListCount(): Int {
        return preferences.getInt(NOTES_LIST_COUNT_KEY, 0)
    }
}
