package unnamed

import android.content.Context

/** Real-time translation source languages last used, as the older OnlineRttLanguageDialogPreferencesImpl kept them. */
class RttLanguageOptionsPreferences(override val context: Context) : BaseLanguageHistory() {

    override fun getPreferencesName(): String = "language_options_rtt_preferences"

    override fun getPreferenceKey(): String = "last_used_rtt_languages_key"
}
