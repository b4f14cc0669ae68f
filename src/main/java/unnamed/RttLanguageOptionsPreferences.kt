/*
 * Gives BaseLanguageHistory its own preferences file name and key, under which the base keeps the
 * last used languages; the Context arrives by injection.
 */
package unnamed

import android.content.Context
import javax.inject.Inject

class RttLanguageOptionsPreferences @Inject constructor(
        override val context: Context
) : BaseLanguageHistory() {
    companion object {
        private const val LANGUAGE_OPTIONS_PREFERENCE_KEY = "language_options_rtt_preferences"
        private const val LAST_USED_LANGUAGES_KEY = "last_used_rtt_languages_key"
    }

    override fun getPreferencesName(): String = LANGUAGE_OPTIONS_PREFERENCE_KEY

    override fun getPreferenceKey(): String = LAST_USED_LANGUAGES_KEY
}
