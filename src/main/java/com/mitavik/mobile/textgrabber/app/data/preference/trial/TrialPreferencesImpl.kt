/*
 * Keeps a trial attempt counter in a private SharedPreferences file and exposes it through
 * TrialPreference.
 */
package com.mitavik.mobile.textgrabber.app.data.preference.trial

import android.content.Context
import android.content.SharedPreferences

import javax.inject.Inject

internal class TrialPreferencesImpl @Inject constructor(private val context: Context) : TrialPreference{
    companion object {
        const val TRIAL_ATTEMPT_PREFERENCES_TAG = "trial_attempt_preferences_tag"
        private const val ATTEMPT_COUNTER_KEY = "promocode_attempt_counter_key"
    }

    /**
     * The preferences file is opened on first access, not at construction.
     */
    private val preferences: SharedPreferences by lazy { context.getSharedPreferences(TRIAL_ATTEMPT_PREFERENCES_TAG, Context.MODE_PRIVATE) }

    override fun increaseAttempt(){
        // Reads the stored count and writes it back plus one, so the first call stores 1.
        val attempt = this.attempt + 1
        preferences.edit().putInt(ATTEMPT_COUNTER_KEY, attempt).apply()
    }

    /**
     * Returns 0 until increaseAttempt has been called at least once.
     */
    override val attempt: Int get() = preferences.getInt(ATTEMPT_COUNTER_KEY, 0)

}
