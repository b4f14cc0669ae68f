/*
 * Keeps a short, most-recent-first list of target language names for online translation in private
 * shared preferences, stored as one string joined by a separator. Subclasses supply the context,
 * the preferences file name and the key, and the file is opened lazily on first use. Every read
 * parses the stored string again, so readers and the update share only that stored value.
 * getTargetLanguage falls back to a language matching the device locale, or English, when no valid
 * name is stored.
 */
package com.mitavik.mobile.textgrabber.app.data.preference.languages_for_translate.dialog_prefs

import android.content.Context
import com.mitavik.mobile.textgrabber.app.App
import com.mitavik.mobile.textgrabber.app.legacy.translator.TextGrabberLanguage
import com.mitavik.mobile.textgrabber.app.util.LanguageUtils
import java.util.Locale

abstract class BaseOnlineLanguageDialogPreferences : OnlineLanguageDialogPreferences {

    companion object {
        private const val TAG = "OnlineLanguageDialogPreferences"
        /**
         * Caps stored names at three: adding a fourth distinct language drops the oldest. For
         * example, stored "DE£FR£ES" plus IT gives [IT, DE, FR, ES], and ES is removed.
         */
        private const val LAST_USED_LIMIT = 3
    }

    abstract val context: Context
    abstract val languageOptionsPreferenceKey: String
    abstract val lastUsedLanguageKey: String

    private val preferences by lazy {
        context.applicationContext.getSharedPreferences(languageOptionsPreferenceKey, Context.MODE_PRIVATE)
    }

    /**
     * "A£B" splits to [A, B]. A missing or empty value gives an empty list rather than a list
     * holding one empty string.
     */
    private val items: List<String> get() {
        val stringItems = preferences.getString(lastUsedLanguageKey, "")
        return if (stringItems.isEmpty()) listOf() else {
            return stringItems.split(separateSymbol)
        }
    }

    private val separateSymbol: String get() = "£"

    /**
     * Results follow the stored order, so the newest comes first. Stored names that match no
     * target language are skipped.
     */
    override fun getLastUsedLanguagesAsLabeledItems(): List<LanguageUtils.LanguageLabeledItem> {
        val tmpListRes = mutableListOf<LanguageUtils.LanguageLabeledItem>()
        val targetsLanguages = LanguageUtils.getTargetLanguages(null)
        for (s in items) {
            for (languageItem in targetsLanguages) {
                if (languageItem.language.name == s) tmpListRes.add(languageItem)
            }
        }

        return tmpListRes
    }

    override fun addUpdateLastUsedLanguages(language: TextGrabberLanguage) {
        val languageName = language.name
        val editor = preferences.edit()
        // Most recent language first, older ones follow without duplicates
        val lastUsed = items
        var toucheds = mutableListOf(languageName)
        if (lastUsed.isNotEmpty()) {
            toucheds.addAll(lastUsed.filterNot { it == languageName })
        }
        if (toucheds.size > LAST_USED_LIMIT)
            toucheds.removeAt(toucheds.size - 1)

        var toucheStr = ""
        toucheds.forEach { toucheStr += "$separateSymbol$it" }
        // The loop puts the separator before every name, so substring(1) strips the leading one.
        // The list is never empty because it starts with languageName.
        editor.putString(lastUsedLanguageKey, toucheStr.substring(1))
        editor.apply()
    }

    override fun isLastTargetLanguage(language: TextGrabberLanguage): Boolean {
        val targetLaungages = items
        // True only when the language is the most recent stored name.
        return !targetLaungages.isEmpty() && targetLaungages.first() == language.name
    }

    override fun getTargetLanguage(): TextGrabberLanguage {
        val lastUsedLanguages = getLastUsedLanguagesAsLabeledItems()
        return if (lastUsedLanguages.isEmpty()) {
            val languageItems = LanguageUtils.getTargetLanguages(null)
            var defaultLanguage = TextGrabberLanguage.ENGLISH

            languageItems.forEach {
                // Compares the lowercased short name with the locale's language code. If several
                // languages match, the last one in the list wins.
                if (it.language.getShortName(App.appContext).toLowerCase() == Locale.getDefault().language)
                    defaultLanguage = it.language
            }
            defaultLanguage
        } else {
            lastUsedLanguages.first().language
        }
    }
}
