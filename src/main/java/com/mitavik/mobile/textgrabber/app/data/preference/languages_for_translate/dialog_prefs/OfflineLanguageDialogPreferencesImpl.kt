/*
 * Stores up to three recently used offline language pairs, newest first, in private shared
 * preferences as one underscore-joined string of their toString forms. Reads split that string and
 * map each piece back to an entry of OFFLINE_LANGUAGE_PAIRS. The update reads the list, moves the
 * given pair to the front, trims the list and writes it back.
 */
package com.mitavik.mobile.textgrabber.app.data.preference.languages_for_translate.dialog_prefs

import android.content.Context
import android.content.SharedPreferences
import com.mitavik.mobile.textgrabber.app.data.entity.Note
import com.mitavik.mobile.textgrabber.app.data.preference.languages_for_translate.OfflineRttLanguagePreferences
import com.mitavik.mobile.textgrabber.app.interactor.translate.offline.OFFLINE_LANGUAGE_PAIRS
import javax.inject.Inject

class OfflineLanguageDialogPreferencesImpl @Inject constructor(
        context: Context,
        private val settingsPreferences: OfflineRttLanguagePreferences
) : OfflineLanguageDialogPreferences {

    companion object {
        private const val TAG = "OfflineLanguageDialogPreferencesImpl"
        private const val LANGUAGE_OPTIONS_PREFERENCE_KEY = "offline_language_options_preferences"
        private const val LAST_USED_LANGUAGES_KEY = "last_used_languages_key"
        private const val LAST_USED_LIMIT = 3
    }

    private val preferences: SharedPreferences =
            context.applicationContext.getSharedPreferences(LANGUAGE_OPTIONS_PREFERENCE_KEY, Context.MODE_PRIVATE)

    override fun getLastUsedLanguages() = items


    private val items: List<Note.LanguagePair>
        get() {
            val stringItems = preferences.getString(LAST_USED_LANGUAGES_KEY, "")
            return if (stringItems.isEmpty()) listOf() else {
                // Each piece must equal the toString of a pair in OFFLINE_LANGUAGE_PAIRS. A piece
                // that matches none makes matcher throw an IllegalStateException.
                return matcher(stringItems.split("_"))
            }
        }

    private fun matcher(stringPair: List<String>): List<Note.LanguagePair> {
        val targetsLanguages = OFFLINE_LANGUAGE_PAIRS
        return mutableListOf<Note.LanguagePair>().apply {
            stringPair.forEach { item ->
                val find =
                        targetsLanguages.find { it.toString() == item } ?: error("Can't find pair")
                this.add(find)
            }
        }
    }

    override fun addUpdateLastUsedLanguages(pair: Note.LanguagePair) {
        val editor = preferences.edit()
        val lastUsed = items
        var toucheds = mutableListOf(pair.toString())
        if (lastUsed.isNotEmpty()) {
            // Earlier entries equal to the new pair are filtered out, so it appears once, at the
            // front.
            toucheds.addAll(lastUsed.filterNot { it == pair }.map { it.toString() })
        }
        if (toucheds.size > LAST_USED_LIMIT)
            toucheds.removeAt(toucheds.size - 1)

        var toucheStr = ""
        toucheds.forEach { toucheStr += "_$it" }
        // Drops the leading underscore added by the loop. The list always holds at least the new
        // pair.
        editor.putString(LAST_USED_LANGUAGES_KEY, toucheStr.substring(1))
        editor.apply()
    }
}
