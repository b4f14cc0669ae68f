package com.mitavik.mobile.textgrabber.app.data.preference.languages_for_translate.dialog_prefs

import android.content.Context
import javax.inject.Inject

class OnlineRttLanguageDialogPreferencesImpl @Inject constructor(
        override val context: Context
) : BaseOnlineLanguageDialogPreferences() {
    companion object {
        private const val TAG = "OnlineRttLanguageDialogPreferencesImpl"
        private const val LANGUAGE_OPTIONS_PREFERENCE_KEY = "language_options_rtt_preferences"
        private const val LAST_USED_LANGUAGES_KEY = "last_used_rtt_languages_key"
    }

    override val languageOptionsPreferenceKey: String
        get() = LANGUAGE_OPTIONS_PREFERENCE_KEY
    override val lastUsedLanguageKey: String
        get() = LAST_USED_LANGUAGES_KEY
}
