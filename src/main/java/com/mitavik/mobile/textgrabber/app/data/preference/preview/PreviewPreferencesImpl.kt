/*
 * Keeps one boolean in its own private SharedPreferences file, opened lazily on first access;
 * resetPreview sets it to true and isPreviewEnabled reads it back.
 */
package com.mitavik.mobile.textgrabber.app.data.preference.preview

import android.content.Context

import javax.inject.Inject

class PreviewPreferencesImpl @Inject constructor(private val context: Context) : PreviewPreferences {

    private companion object {
        private const val PREFERENCES_FILE = "PREVIEW_PREFERENCES_FILE"
        private const val LANGUAGE_HINT_SHOWN = "LANGUAGE_HINT_SHOWN"
    }

    private val sharedPreferences by lazy {
        context.getSharedPreferences(PREFERENCES_FILE, Context.MODE_PRIVATE)
    }

    override fun resetPreview() {
        sharedPreferences.edit().putBoolean(LANGUAGE_HINT_SHOWN, true).apply()
    }

    /**
     * Returns false until resetPreview has run at least once.
     */
    override fun isPreviewEnabled(): Boolean {
        return sharedPreferences.getBoolean(LANGUAGE_HINT_SHOWN, false)
    }
}
