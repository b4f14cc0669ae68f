/*
 * Stores translation language choices in a private SharedPreferences file opened from the
 * application context: the offline pair as its toString text and the online source as an enum
 * name. The online target is not kept here; reading and updating it are both handed to the dialog
 * preferences object.
 */
package com.mitavik.mobile.textgrabber.app.data.preference.languages_for_translate

import android.content.Context
import android.content.SharedPreferences

import com.mitavik.mobile.textgrabber.app.data.entity.Note.LanguagePair
import com.mitavik.mobile.textgrabber.app.data.preference.languages_for_translate.dialog_prefs.OnlineLanguageDialogPreferencesImpl
import com.mitavik.mobile.textgrabber.app.interactor.translate.offline.OFFLINE_LANGUAGE_PAIRS
import com.mitavik.mobile.textgrabber.app.legacy.translator.TextGrabberLanguage
import com.mitavik.mobile.textgrabber.app.util.LanguageUtils

import javax.inject.Inject

class SettingsLanguagePreferencesImpl
@Inject constructor(context: Context,
                   onlineTargetPreferences: OnlineLanguageDialogPreferencesImpl) : SettingsLanguagePreferences {
    private val preferences: SharedPreferences =
            context.applicationContext.getSharedPreferences(SETTINGS_LANGUAGE_PREFERENCE_KEY, Context.MODE_PRIVATE)
    private val onlineTargetPreferences = onlineTargetPreferences

    // Each call re-reads and re-matches the stored pair.
    override fun getOfflineSourceLanguage() = getOfflinePairLanguage().sourceLanguage

    override fun getOfflineTargetLanguage() = getOfflinePairLanguage().targetLanguage

    override fun getOfflinePairLanguage(): LanguagePair {
        val pairLanguage = preferences.getString(LANGUAGES_PAIR_KEY, "")
        return getPair(pairLanguage)
    }

    // Matches the stored text against OFFLINE_LANGUAGE_PAIRS by toString, so an empty or unlisted
    // value, including a saved pair that is not in that list, reads back as English to German.
    private fun getPair(textPair: String): LanguagePair {
        val pair = OFFLINE_LANGUAGE_PAIRS.find { it.toString() == textPair }
        return pair ?: LanguagePair(TextGrabberLanguage.ENGLISH, TextGrabberLanguage.GERMAN)
    }

    override fun updateOfflineLanguages(pair: LanguagePair) {
        preferences.edit()
                .putString(LANGUAGES_PAIR_KEY, pair.toString())
                .apply()
    }

    override fun getOnlineRttSourceLanguage(): TextGrabberLanguage {
        val sourceLanguageName = preferences.getString(ONLINE_RTT_SOURCE_LANGUAGE_KEY, "")
        // An empty value means English, while a stored name that LanguageUtils.getLang cannot
        // resolve throws IllegalStateException instead of falling back.
        return if (sourceLanguageName.isNullOrEmpty()) TextGrabberLanguage.ENGLISH else
            LanguageUtils.getLang(sourceLanguageName)
                    ?: throw IllegalStateException("can't find lang for $sourceLanguageName")
    }

    override fun getOnlineTargetLanguage() = onlineTargetPreferences.getTargetLanguage()

    override fun updateOnlineRttSourceLanguage(source: TextGrabberLanguage) {
        preferences.edit().putString(ONLINE_RTT_SOURCE_LANGUAGE_KEY, source.name).apply()
    }

    override fun updateOnlineTargetLanguage(target: TextGrabberLanguage) {
        // Updates go through the dialog preferences' last-used tracking, and
        // getOnlineTargetLanguage reads from that same object.
        onlineTargetPreferences.addUpdateLastUsedLanguages(target)
    }

    companion object {
        private val TAG = SettingsLanguagePreferencesImpl::class.java.simpleName

        private const val SETTINGS_LANGUAGE_PREFERENCE_KEY = "settings_language_options_preferences"

        private const val LANGUAGES_PAIR_KEY = "languages_pair_key"

        private const val ONLINE_RTT_SOURCE_LANGUAGE_KEY = "online_rtt_source_language_key"
    }
}
