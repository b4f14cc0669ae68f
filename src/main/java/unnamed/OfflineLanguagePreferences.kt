/*
 * Keeps the three most recently used language pairs, newest first, in their own SharedPreferences
 * file as the pairs' toString values joined by "_". Reads parse each piece back by matching it
 * against SupportedLanguagePairs. addLanguagePair reads the current list, moves the given pair to
 * the front and writes it back.
 */
package unnamed

import android.content.Context
import android.content.SharedPreferences

class OfflineLanguagePreferences(
        context: Context, private val settingsPreferences: LanguagePairStore) : LanguagePairHistory {
    companion object {
        private const val PREFERENCES_NAME = "offline_language_options_preferences"
        private const val KEY_LAST_USED_LANGUAGES = "last_used_languages_key"
    }

    private val preferences: SharedPreferences =
            context.applicationContext.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE)
    /**
     * Read again on every access; a missing or empty value gives an empty list.
     */
    private val items: List<LanguageSelection.LanguagePair>
        get() {
            val settingsString = preferences.getString(KEY_LAST_USED_LANGUAGES, "")
            if (settingsString.isNullOrEmpty())
                return emptyList()
            return parseLanguagePairs(settingsString.split("_"))
        }

    /**
     * Every stored piece must equal the toString of a supported pair, otherwise error throws
     * IllegalStateException, which fails both reads and addLanguagePair.
     */
    private fun parseLanguagePairs(settings: List<String>): List<LanguageSelection.LanguagePair> {
        val pairs = SupportedLanguagePairs.getSupportedLanguagePairs()
        return settings.map { currentLangs -> pairs
                .find { it.toString() == currentLangs } ?: error("Can't find pair") }
    }

    override fun addLanguagePair(languagePair: LanguageSelection.LanguagePair) {
        val edit = preferences.edit()
        val languages = items
        // Example: stored [P1, P2, P3] plus P4 gives [P4, P1, P2, P3], trimmed to [P4, P1, P2];
        // re-adding P2 gives [P2, P1, P3].
        val newLanguagesIds = mutableListOf(languagePair.toString())
        if (languages.isNotEmpty()) {
            languages.forEach { pair ->
                if (pair != languagePair) {
                    newLanguagesIds.add(pair.toString())
                }
            }
        }
        if (newLanguagesIds.size > 3) {
            newLanguagesIds.removeAt(newLanguagesIds.size - 1)
        }
        // The list is never empty, so substring(1) always removes exactly the leading "_".
        var key = ""
        newLanguagesIds.forEach { language -> key += "_$language" }

        key = key.substring(1)
        edit.putString(KEY_LAST_USED_LANGUAGES, key)
        edit.apply()
    }

    override fun getLanguagePairs(): List<LanguageSelection.LanguagePair> {
        val languagePairs = items
        return languagePairs
    }
}
