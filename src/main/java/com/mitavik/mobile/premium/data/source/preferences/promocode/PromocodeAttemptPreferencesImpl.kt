/*
 * Stores a promocode attempt counter and the time of the last attempt in a private
 * SharedPreferences file that is opened on first access, not when the object is built.
 */
package com.mitavik.mobile.premium.data.source.preferences.promocode

import android.content.Context
import android.content.SharedPreferences
import androidx.core.content.edit

import javax.inject.Inject

internal class PromocodeAttemptPreferencesImpl @Inject constructor(private val context: Context) :
    PromocodeAttemptPreferences {

    /**
     * Opening is deferred so injecting this class does no disk work; the first method call opens
     * the file.
     */
    private val preferencesLazy: Lazy<SharedPreferences> = lazy {
        context.getSharedPreferences(
            PROMOCODE_PREFERENCES_TAG,
            Context.MODE_PRIVATE
        )
    }

    override fun resetAttempts() {
        preferences.edit {
            putInt(
                PROMOCODE_ATTEMPT_COUNTER_KEY,
                preferences.getInt(PROMOCODE_ATTEMPT_COUNTER_KEY, 0) + 1
            )
        }
    }

    override fun getAttemptCount(): Int =
        preferences.getInt(PROMOCODE_ATTEMPT_COUNTER_KEY, DEFAULT_ATTEMPT_COUNT)

    /**
     * Returns 0 when no time has been saved yet.
     */
    override fun getLastAttemptTime(): Long = preferences.getLong(PROMOCODE_TIME_KEY, 0)

    override fun setLastAttemptTime(time: Long) = preferences.edit { putLong(PROMOCODE_TIME_KEY, time) }

    override fun incrementAttempts() =
        preferences.edit { putInt(PROMOCODE_ATTEMPT_COUNTER_KEY, DEFAULT_ATTEMPT_COUNT) }

    /**
     * This must stay declared after preferencesLazy, because the delegate is captured in
     * declaration order and a delegate placed above would point at a field that is not yet
     * initialized.
     */
    private val preferences by preferencesLazy

    companion object {
        private const val PROMOCODE_PREFERENCES_TAG = "promocode_attempt_preferences_tag"
        private const val PROMOCODE_ATTEMPT_COUNTER_KEY = "promocode_attempt_counter_key"
        private const val PROMOCODE_TIME_KEY = "promocode_time_key"

        private const val DEFAULT_ATTEMPT_COUNT = 0
    }
}
