/*
 * Keeps a most-recent-first list of language enum names, joined by underscores, as one string in a
 * private SharedPreferences file. addUpdateLastUsedLanguages is the only method that writes this
 * list. The other methods read it through getItems and match the stored names against
 * LanguageUtils target languages. The order of past calls therefore decides which language
 * getTargetLanguage returns. With nothing stored, the default is the device locale's language, or
 * English if none matches.
 */
package com.mitavik.mobile.textgrabber.app.data.preference

import android.content.Context
import android.content.SharedPreferences

import com.mitavik.mobile.textgrabber.app.App
import com.mitavik.mobile.textgrabber.app.legacy.translator.TextGrabberLanguage
import com.mitavik.mobile.textgrabber.app.util.LanguageUtils

import java.util.Locale

import javax.inject.Inject

class LanguageOptionsPreferencesImpl @Inject constructor(applicationContext: Context) : LanguageOptionsPreferences {

    companion object {
        private const val TAG = "LanguageOptionsPreferences"
        private const val LANGUAGE_OPTIONS_PREFERENCE_KEY = "language_options_preferences"
        private const val LAST_USED_LANGUAGES_KEY = "last_used_languages_key"
        /**
         * Caps the stored list, so adding a new language to a full list drops the oldest one.
         */
        private const val LAST_USED_LIMIT = 3
    }

    private val preferences: SharedPreferences = applicationContext.applicationContext.getSharedPreferences(LANGUAGE_OPTIONS_PREFERENCE_KEY, Context.MODE_PRIVATE)

    /**
     * An empty or missing value gives an empty list. Splitting an empty string would instead give
     * a list holding one empty name.
     */
    private fun getItems(): List<String> {
        val listString: String = preferences.getString(LAST_USED_LANGUAGES_KEY, "") ?: ""
        return if (listString.isEmpty())
            emptyList()
        else
            listString.split("_")
    }

    /**
     * Example: the stored value "A_B_C" with B added becomes "B_A_C". With D added it becomes D,
     * A, B, C, and trimming gives "D_A_B".
     */
    override fun addUpdateLastUsedLanguages(language: TextGrabberLanguage) {
        val languageString: String = language.name
        val preferencesEditor = preferences.edit()
        /* Get current items + insert the new language as the first element */
        var languageItems: MutableList<String> = mutableListOf()
        val currentItems: List<String> = getItems()
        languageItems.add(languageString)
        if (currentItems.isNotEmpty())
            // Filtering out the existing copy moves a repeated language to the front instead of
            // storing it twice.
            languageItems.addAll(currentItems.filter { it != languageString })
        /* Remove items beyond specified limit */
        if (languageItems.size > LAST_USED_LIMIT)
            // Removing one element is enough because each call adds only one entry.
            languageItems.removeAt(languageItems.size - 1)
        /* Convert list to string and save to preferences */
        var serializedString = ""
        languageItems.forEach {
            serializedString += "_$it"
        }
        // Drops the leading underscore. The list always holds at least the new language, so
        // substring(1) stays in range.
        serializedString = serializedString.substring(1)
        preferencesEditor.putString(LAST_USED_LANGUAGES_KEY, serializedString)
        preferencesEditor.apply()
    }

    override fun isLastTargetLanguage(language: TextGrabberLanguage): Boolean {
        val currentItems: List<String> = getItems()
        return if (currentItems.isNotEmpty())
            // The first entry is the most recently used language.
            currentItems.first() == language.name
        else
            false
    }

    override fun getTargetLanguage(): TextGrabberLanguage {
        var language = TextGrabberLanguage.ENGLISH
        /* Filter list by languages that the user used last */
        val lastUsedLanguages: List<LanguageUtils.LanguageLabeledItem> = getLastUsedLanguagesAsLabeledItems()
        /* If list is empty, add the device's language to start - if exists or english */
        if (lastUsedLanguages.isEmpty()) {
            val languages: List<LanguageUtils.LanguageLabeledItem> = LanguageUtils.getTargetLanguages(null)
            // Compares the lowercased short name with the locale's language code.
            val labeledItems = languages.filter { it.language.getShortName(App.appContext).toLowerCase() == Locale.getDefault().language }
            // If several languages match, the last one wins. If none match, ENGLISH is kept.
            labeledItems.forEach {
                language = it.language
            }
        } else {
            language = lastUsedLanguages.first().language
        }

        return language
    }

    override fun getLastUsedLanguagesAsLabeledItems(): List<LanguageUtils.LanguageLabeledItem> {
        val labeledItems: List<LanguageUtils.LanguageLabeledItem> = LanguageUtils.getTargetLanguages(null)
        val lastUsedLanguages: List<String> = getItems()
        /* Keep the order in which the languages were last used */
        return lastUsedLanguages.flatMap { name -> labeledItems.filter { it.language.name == name } }
    }

}
