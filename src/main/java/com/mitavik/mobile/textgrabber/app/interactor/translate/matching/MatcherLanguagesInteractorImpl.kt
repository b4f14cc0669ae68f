/*
 * Keeps the online and offline translation language settings in step, with all state held in the
 * injected SettingsLanguagePreferences. tryMatchOnlineToOffline looks up the stored online source
 * and target as one pair in OFFLINE_LANGUAGE_PAIRS. If that pair is found, it is written as the
 * offline pair. matchOfflineToOnline copies the offline pair back to the online settings, passing
 * each language through ensureOnlineTranslatableLanguage.
 */
package com.mitavik.mobile.textgrabber.app.interactor.translate.matching

import com.mitavik.mobile.textgrabber.app.data.entity.Note.LanguagePair
import com.mitavik.mobile.textgrabber.app.data.preference.languages_for_translate.SettingsLanguagePreferences
import com.mitavik.mobile.textgrabber.app.interactor.translate.offline.OFFLINE_LANGUAGE_PAIRS
import com.mitavik.mobile.textgrabber.app.legacy.translator.TextGrabberLanguage

import javax.inject.Inject

class MatcherLanguagesInteractorImpl @Inject constructor(private val preferences: SettingsLanguagePreferences) : MatcherLanguagesInteractor {

    override fun tryMatchOnlineToOffline(): Boolean {
        // The also block runs only when a pair was found, and the != null check turns the lookup
        // into the result. So online English to Russian is saved and returns true, while online
        // Russian to German leaves the offline settings untouched and returns false.
        return matchOnlineToOffline(
                preferences.onlineRttSourceLanguage,
                preferences.onlineTargetLanguage
        )?.also {
            preferences.updateOfflineLanguages(it)
        } != null
    }

    override fun matchOfflineToOnline() {
        val offlineSourceLanguage = preferences.offlineSourceLanguage
        val offlineTargetLanguage = preferences.offlineTargetLanguage
        preferences.updateOnlineRttSourceLanguage(offlineSourceLanguage.ensureOnlineTranslatableLanguage())
        preferences.updateOnlineTargetLanguage(offlineTargetLanguage.ensureOnlineTranslatableLanguage())
    }

    private fun matchOnlineToOffline(
            sourceLanguage: TextGrabberLanguage,
            targetLanguage: TextGrabberLanguage
    ): LanguagePair? {
        // Both fields must be equal, so an online pair using PORTUGUESE never matches, since the
        // list only holds PORTUGUESEBRAZILIAN.
        return OFFLINE_LANGUAGE_PAIRS.find {
            it.sourceLanguage == sourceLanguage && it.targetLanguage == targetLanguage
        }
    }
}
