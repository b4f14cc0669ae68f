/*
 * Answers translation language queries from the offline preferences. Each call reads the current
 * stored value instead of caching it.
 */
package com.mitavik.mobile.textgrabber.app.interactor.language_settings

import com.mitavik.mobile.textgrabber.app.data.preference.languages_for_translate.OfflineRttLanguagePreferences
import com.mitavik.mobile.textgrabber.app.legacy.translator.TextGrabberLanguage

import javax.inject.Inject

class TranslateSettingsOfflineInteractorImpl @Inject constructor(
    private val settingsLanguagePreferences: OfflineRttLanguagePreferences
) : TranslateSettingsInteractor {
    override fun getSourceLanguage(): TextGrabberLanguage {
        // These are the offline source and target values, not the offlinePairLanguage that the
        // offline camera interactor reads.
        return settingsLanguagePreferences.offlineSourceLanguage
    }

    override fun getTargetLanguage(): TextGrabberLanguage {
        return settingsLanguagePreferences.offlineTargetLanguage
    }
}
