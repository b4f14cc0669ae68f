/*
 * Stores the languages selected for recognition and a list of recently used ones under two keys,
 * each as the languages' string forms joined by "_". setLanguages saves the new selection and
 * rebuilds the recent list from the previous selection and older recent entries, so the two lists
 * together hold at most six. getSourceLanguages reads the selection, or guesses it from the device
 * locale plus English when nothing is stored. getTargetLanguages reads the recent list.
 */
package unnamed

import com.mitavik.mobile.textgrabber.app.legacy.translator.TextGrabberLanguage

import android.content.Context
import android.content.SharedPreferences
import com.mitavik.mobile.textgrabber.app.App
import java.util.Locale

class RecognizeLanguagesPreferences(appContext: Context) : LanguageListStore {
    companion object {
        private const val PREFERENCES_NAME = "recognize_options_preferences"
        private const val KEY_RECOGNIZE_LANGUAGES = "recognize_languages_key"
        private const val KEY_RECOGNIZE_LAST_USED_LANGUAGES = "last_used_recognize_languages_key"
    }

    private val preferences: SharedPreferences =
        appContext.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE)

    // Previously selected languages that are not in the new selection, followed by older last used ones
    private fun buildLanguageKey(source: List<TextGrabberLanguage>, target: List<TextGrabberLanguage>,
                                 desiredSize: Int): String {
        // Example: previous selection [EN, DE], new [DE, FR], recent [IT, EN] gives [EN] from the
        // previous selection, then IT; EN is skipped because it is already there. With desiredSize
        // 4 the result is [EN, IT].
        val lastLanguages = getTargetLanguages()
        val filteredLanguages = target.filter{ !source.contains(it) }.toMutableList()
        lastLanguages.filter { !target.contains(it) }.filter { !source.contains(it) }
                .forEach{filteredLanguages += it}
        // A negative desiredSize is treated as zero, which empties the list.
        while (filteredLanguages.size > maxOf(desiredSize, 0)) {
            filteredLanguages.removeAt(filteredLanguages.size - 1)
        }
        var key = ""
        for (language in filteredLanguages) {
            key += "_$language"
        }
        // An empty list is stored as an empty string, which getTargetLanguages reads back as an
        // empty list.
        key = if (key.isNotEmpty()) key.substring(1) else key
        return key
    }

    override fun setLanguages(languages: List<TextGrabberLanguage>) {
        val edit = preferences.edit()
        // The previous selection is read before the new one is written, so the recent list is
        // built from the old value; with nothing stored yet, that is the device-locale guess.
        val lastLangKey = buildLanguageKey(languages, getSourceLanguages(),
                6 - languages.size)
        var langKey = ""
        val sorted =
                languages.map { lang -> lang.toString() }
        for (language in sorted) {
            langKey += "_$language"
        }
        langKey = if (langKey.isNotEmpty()) langKey.substring(1) else langKey
        edit.putString(KEY_RECOGNIZE_LAST_USED_LANGUAGES, lastLangKey)
        edit.putString(KEY_RECOGNIZE_LANGUAGES, langKey)
        edit.apply()
    }

    override fun getSourceLanguages(): List<TextGrabberLanguage> {
        val result = mutableListOf<TextGrabberLanguage>()
        val langs = preferences.getString(KEY_RECOGNIZE_LANGUAGES, "")
        if (langs.isNullOrEmpty()) {
            // Fallback: keeps recognitionLanguageMap keys whose lowercase short name equals the
            // locale's language code, then appends English if it is absent, so this branch never
            // returns an empty list.
            val deviceLanguageName = Locale.getDefault().language
            val deviceLanguages =
                    LanguageConstants.recognitionLanguageMap.filter { (language, _) -> language.getShortName(App.getAppContext()).lowercase(Locale.getDefault()) == deviceLanguageName }
            result += deviceLanguages.keys
            if (!result.contains(TextGrabberLanguage.ENGLISH)) {
                result.add(TextGrabberLanguage.ENGLISH)
            }
        } else {
            // Each stored name is converted back with TextGrabberLanguage.toEnum, in stored order.
            langs.split("_").forEach { name -> result +=TextGrabberLanguage.toEnum(name) }
        }
        return result.toList()
    }

    override fun getTargetLanguages(): List<TextGrabberLanguage> {
        val lastLangs = preferences.getString(KEY_RECOGNIZE_LAST_USED_LANGUAGES, "")
        if (lastLangs.isNullOrEmpty()) {
            return emptyList()
        }
        val result = mutableListOf<TextGrabberLanguage>()
        lastLangs.split("_").forEach { name -> result += TextGrabberLanguage.toEnum(name) }
        return result.toList()
    }
}
