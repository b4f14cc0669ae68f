/*
 * Rejects use of debug-only settings: failOutsideDebugMode always throws IllegalStateException, so
 * code after a call to it never runs. The private preferences file opens lazily, on first access
 * only.
 */
package com.mitavik.mobile.textgrabber.app.data.preference

import android.content.Context
import android.content.SharedPreferences

import javax.inject.Inject

class ConfigurablePreferences @Inject constructor(
    private val context: Context
) {

    private val preferences: SharedPreferences by lazy {
        context.getSharedPreferences(DEBUG_PREFERENCES_FILE, Context.MODE_PRIVATE)
    }

    // Debug parameters are not available in this build
    fun failOutsideDebugMode() {
        throw IllegalStateException("Использование debug параметров вне debug режима!")
    }

    companion object {
        private const val DEBUG_PREFERENCES_FILE = "DEBUG_PREFERENCES_FILE"
    }
}
