/*
 * Persists two intro-screen flags in a private SharedPreferences file opened on first use; each
 * read returns false until a matching write has run.
 */
package com.mitavik.mobile.textgrabber.app.data.preference.intro

import android.content.Context

import javax.inject.Inject

class IntroPreferencesImpl @Inject constructor(private val context: Context) : IntroPreferences {

    private val preferences by lazy {
        context.getSharedPreferences(PREFERENCES_FILE, Context.MODE_PRIVATE)
    }

    private companion object {
        private const val PREFERENCES_FILE = "common_preferences_key"
        private const val HAS_INTRO_SHOWN = "has_intro_shown_preference"
        private const val HAS_INTRO_ANALYTICS_SHOWN = "has_intro_analytics_shown_preference"
    }

    override fun isIntroShown() = preferences.getBoolean(HAS_INTRO_SHOWN, false)

    override fun isIntroCompleted() = preferences.getBoolean(HAS_INTRO_ANALYTICS_SHOWN, false)

    /**
     * Sets the flag that isIntroCompleted reads, not the one isIntroShown reads.
     */
    override fun markIntroShown() {
        preferences.edit().putBoolean(HAS_INTRO_ANALYTICS_SHOWN, true).apply()
    }

    /**
     * Writes true to the flag isIntroShown reads, so isIntroShown returns true after this call.
     */
    override fun resetIntro() {
        preferences.edit().putBoolean(HAS_INTRO_SHOWN, true).apply()
    }
}
