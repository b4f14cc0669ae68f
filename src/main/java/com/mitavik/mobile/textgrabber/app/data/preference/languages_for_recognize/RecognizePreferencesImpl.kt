/*
 * Keeps the recognition language selection in a private SharedPreferences file as
 * underscore-joined language strings, next to a separate list of recently used languages. Reading
 * the selection falls back to locale-based defaults plus English when nothing is stored. Saving
 * first reads the previous selection and old recent list to rebuild the recent list, then writes
 * both keys through one editor.
 */
package com.mitavik.mobile.textgrabber.app.data.preference.languages_for_recognize

import android.content.Context
import android.content.SharedPreferences

import com.mitavik.mobile.textgrabber.app.App
import com.mitavik.mobile.textgrabber.app.legacy.translator.TextGrabberLanguage
import com.mitavik.mobile.textgrabber.app.util.LanguageUtils

import java.util.ArrayList
import java.util.Locale

import javax.inject.Inject

class RecognizePreferencesImpl
@Inject constructor(appContext: Context) : RecognizePreferences {
    private val preferences: SharedPreferences =
            appContext.getSharedPreferences(RECOGNIZE_LANGUAGE_PREFERENCE_KEY, Context.MODE_PRIVATE)

    // When the key holds an empty string, builds defaults from every recognition language whose
    // lowercased short name equals the device locale's language code, then appends English only if
    // it is not already among them.
    override fun getRecognizeLanguages(): List<TextGrabberLanguage> {
        val recognizeLanguages = preferences.getString(RECOGNIZE_LANGUAGES_KEY, "")
        val languages = ArrayList<TextGrabberLanguage>()
        if (recognizeLanguages.isEmpty()) {
            // Nothing saved yet: default to the languages matching the device locale, plus English
            val defaultLocale = Locale.getDefault()
            val defaultLanguageCode = defaultLocale.language
            val recognitionLangs = LanguageUtils.recognitionLangs
                    .filter { it.key.getShortName(App.appContext).toLowerCase() == defaultLanguageCode }

            languages.addAll(recognitionLangs.map { (key, _) -> key })

            if (!languages.contains(TextGrabberLanguage.ENGLISH)) {
                languages.add(TextGrabberLanguage.ENGLISH)
            }
            return languages
        }

        // The round trip depends on toEnum accepting each piece that toString wrote in
        // saveRecognizeLanguages.
        val recognizeLanguageEnums = recognizeLanguages.split("_").map { TextGrabberLanguage.toEnum(it) }

        languages.addAll(recognizeLanguageEnums)

        return languages.toList()
    }

    override fun getLastUsedLanguages(): List<TextGrabberLanguage> {
        val recognizeLanguages = preferences.getString(RECOGNIZE_LAST_USED_LANGUAGES_KEY, "")
        if (recognizeLanguages.isEmpty()) {
            return emptyList()
        }
        return recognizeLanguages.split("_").map { TextGrabberLanguage.toEnum(it) }.toList()
    }

    override fun saveRecognizeLanguages(languages: List<TextGrabberLanguage>) {
        val editor = preferences.edit()

        // The limit of 6 is shared between the new selection and the recent list: choosing 2
        // languages leaves 4 recent slots, and choosing more than 6 gives a negative value that
        // addUpdateLastUsed treats as 0.
        val spaceForPrevious = LAST_USED_LIMIT - languages.size
        // Reads the previous selection, or its defaults, because the new one has not been written
        // yet.
        val updatedLastUsedLanguages = addUpdateLastUsed(languages, getRecognizeLanguages(), spaceForPrevious)

        var selectedRecognizeLanguages = languages.fold(emptyArray<String>(), operation = { acc, language -> acc.plus(language.toString()) })
                .fold("", { acc, language -> "$acc" + "_${language}" })
        // The fold yields a leading underscore, such as "_A_B"; dropping the first character gives
        // "A_B", and an empty list stays "".
        selectedRecognizeLanguages = if (selectedRecognizeLanguages.isNotEmpty()) {
            selectedRecognizeLanguages.substring(1)
        } else {
            ""
        }

        editor.putString(RECOGNIZE_LAST_USED_LANGUAGES_KEY, updatedLastUsedLanguages)
        editor.putString(RECOGNIZE_LANGUAGES_KEY, selectedRecognizeLanguages)
        editor.apply()
    }

    // Languages dropped from the old selection come first, then old recent entries found in
    // neither selection, trimmed from the end to the limit. Example: old selection [A, B], new
    // [B], old recent [C, A], limit 5 gives [A, C], saved as "A_C".
    private fun addUpdateLastUsed(newRecognizeList: List<TextGrabberLanguage>, recognizeLanguages: List<TextGrabberLanguage>, limit: Int)
            : String {
        val lastUsedList = ArrayList<TextGrabberLanguage>()
        val currentLastUsedList = getLastUsedLanguages()

        lastUsedList.addAll(recognizeLanguages.filter { !newRecognizeList.contains(it) })
        lastUsedList.addAll(currentLastUsedList.filter { !recognizeLanguages.contains(it) && !newRecognizeList.contains(it) })

        while (lastUsedList.size > maxOf(limit, 0)) {
            lastUsedList.removeAt(lastUsedList.size - 1)
        }
        val preparedForSave: String = lastUsedList.fold("", { acc, language -> "$acc" + "_${language}" })
        return if (preparedForSave.isNotEmpty()) preparedForSave.substring(1) else ""
    }

    companion object {
        private const val RECOGNIZE_LANGUAGE_PREFERENCE_KEY = "recognize_options_preferences"
        private const val RECOGNIZE_LANGUAGES_KEY = "recognize_languages_key"
        private const val RECOGNIZE_LAST_USED_LANGUAGES_KEY = "last_used_recognize_languages_key"
        private const val LAST_USED_LIMIT = 6

        private val TAG = RecognizePreferencesImpl::class.java.simpleName
    }
}
