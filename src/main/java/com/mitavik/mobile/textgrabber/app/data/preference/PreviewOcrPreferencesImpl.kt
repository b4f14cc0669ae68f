/*
 * Stores one flag in a private preferences file that decides whether preview OCR is enabled.
 * resetPreviewOcr writes false, and the read also defaults to false, so neither method here can
 * make it true.
 */
package com.mitavik.mobile.textgrabber.app.data.preference

import android.content.Context
import android.content.SharedPreferences

import javax.inject.Inject

class PreviewOcrPreferencesImpl @Inject constructor(
    private val context: Context
) : PreviewOcrPreferences {

    private val preferences: SharedPreferences by lazy {
        context.getSharedPreferences(PREVIEW_OCR_PREFERENCES_FILE, Context.MODE_PRIVATE)
    }

    override fun resetPreviewOcr() {
        preferences.edit().putBoolean(SAVE_HINT_SHOWN, false).apply()
    }

    override fun isPreviewOcrEnabled(): Boolean {
        return preferences.getBoolean(SAVE_HINT_SHOWN, false)
    }

    companion object {
        private const val PREVIEW_OCR_PREFERENCES_FILE = "PREVIEW_OCR_PREFERENCES_FILE"

        private const val SAVE_HINT_SHOWN = "SAVE_HINT_SHOWN"
    }
}
