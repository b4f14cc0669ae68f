package unnamed

import android.content.Context
import com.mitavik.mobile.textgrabber.app.legacy.translator.TextGrabberLanguage

/** Online target languages last used, as the older OnlineLanguageDialogPreferencesImpl kept them. */
class LanguageOptionsPreferences(override val context: Context) : BaseLanguageHistory() {

    override fun getPreferencesName(): String = "language_options_preferences"

    override fun getPreferenceKey(): String = "last_used_languages_key"

    fun getTargetLanguage(): TextGrabberLanguage = getLanguage()

    fun getDefaultTargetLanguage(): TextGrabberLanguage = getDeviceLanguage()
}
