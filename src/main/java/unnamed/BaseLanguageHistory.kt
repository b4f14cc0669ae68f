/*
 * Keeps a most-recent-first list of up to three language names in SharedPreferences as one string
 * joined by SEPARATOR, with the context, file name and key supplied by subclasses. addLanguage
 * moves a language to the front of that list, and getLanguageEntries maps the stored names back to
 * entries of LanguageConstants.allLanguageItems. getLanguage returns the first entry's language,
 * or a device-locale match when nothing usable is stored.
 */
package unnamed

import com.mitavik.mobile.textgrabber.app.legacy.translator.TextGrabberLanguage

import android.content.Context
import android.content.SharedPreferences
import com.mitavik.mobile.textgrabber.app.App
import java.util.Locale

abstract class BaseLanguageHistory : LanguageHistory {

    companion object {
        private const val SEPARATOR = "£"
    }
    abstract val context: Context

    abstract fun getPreferencesName(): String
    abstract fun getPreferenceKey(): String

    /**
     * Lazy, so the abstract context and names are only read on first use, after the subclass has
     * been constructed.
     */
    private val preferences: SharedPreferences by lazy {
        context.applicationContext.getSharedPreferences(getPreferencesName(), Context.MODE_PRIVATE)
    }

    /**
     * Read again on every access, so each call sees the latest stored string; a missing or empty
     * value gives an empty list rather than a list holding one empty name.
     */
    private val items: List<String>
        get() {
            val string = preferences.getString(getPreferenceKey(), "")
            if (string.isNullOrEmpty())
                return emptyList()
            return string.split(SEPARATOR)
        }

    override fun getLanguage(): TextGrabberLanguage =
            getLanguageEntries().firstOrNull()?.getLanguage() ?: getDeviceLanguage()

    override fun addLanguage(language: TextGrabberLanguage) {
        val name = language.name
        val edit = preferences.edit()
        val items = items

        // Example: stored "A£B£C" plus B gives [B, A, C]; plus D gives [D, A, B, C], which the
        // single removal below trims to [D, A, B].
        val newLanguagesIds = mutableListOf(name)
        if (items.isNotEmpty()) {
            items.forEach { oldName -> if (oldName != name) newLanguagesIds.add(oldName) }
        }

        if (newLanguagesIds.size > 3) {
            newLanguagesIds.removeAt(newLanguagesIds.size - 1)
        }
        // The list always holds at least the new name, so dropping the leading separator with
        // substring(1) is safe.
        var key = ""
        newLanguagesIds.forEach { language -> key += "$SEPARATOR$language" }
        key = key.substring(1)

        edit.putString(getPreferenceKey(), key)
        edit.apply()
    }

    /**
     * Stored names with no matching entry are skipped, and the stored order is kept.
     */
    override fun getLanguageEntries(): List<LanguageConstants.LanguageEntry> {
        val list = LanguageConstants.allLanguageItems
        return items.flatMap { itemName -> list.filter { language -> language.getLanguage().name == itemName } }
    }

    /**
     * When several entries match the locale's language code, the last match wins; with no match
     * the result is English.
     */
    protected fun getDeviceLanguage(): TextGrabberLanguage {
        var toLangEntry = TextGrabberLanguage.ENGLISH
        LanguageConstants.allLanguageItems.filter { language ->
            val languageName = language.getLanguage().getShortName(App.getAppContext()).lowercase(Locale.getDefault())
            languageName == Locale.getDefault().language
        }.forEach { language ->
            toLangEntry = language.getLanguage()
        }
        return toLangEntry
    }
}
