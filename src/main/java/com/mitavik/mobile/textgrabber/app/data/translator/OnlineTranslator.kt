/*
 * Turns a chosen language into the target-language code for online translation, with auto-detect
 * giving no code.
 */
package com.mitavik.mobile.textgrabber.app.data.translator

import android.content.Context
import com.mitavik.mobile.textgrabber.app.data.keys.ThirdPartyApiKeysImpl
import com.mitavik.mobile.textgrabber.app.data.preference.ConfigurablePreferences
import com.mitavik.mobile.textgrabber.app.legacy.translator.TextGrabberLanguage
import javax.inject.Inject

class OnlineTranslator @Inject constructor(private val context: Context, private val configurablePreferences: ConfigurablePreferences) {

    /**
     * Both codes are resolved through the context; if the chosen language's code equals
     * AUTO_DETECT's, null is returned, otherwise the language's own code.
     */
    fun getTargetLanguage(textGrabberLanguage: TextGrabberLanguage): String? {
        val autoSelectCode = TextGrabberLanguage.AUTO_DETECT.getCode(context)
        val destinationLanguageCode = textGrabberLanguage.getCode(context)

        return when (destinationLanguageCode) {
            autoSelectCode -> {
                null
            }
            else -> destinationLanguageCode
        }
    }

    companion object {
        /**
         * Initialized once, when the companion object is first loaded.
         */
        private val translateServerKey = ThirdPartyApiKeysImpl().getTranslateServerKeyNative()
    }
}
