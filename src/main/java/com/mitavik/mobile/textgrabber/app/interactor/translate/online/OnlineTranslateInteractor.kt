/*
 * Translates text through the online proxy translator. getTranslation shortens the input, then
 * passes it to a new ProxyTranslator with the injected Context and the pair's source and target
 * languages. The translated text, the original language pair and the engine reported by the
 * translator go into a TranslateResult.
 */
package com.mitavik.mobile.textgrabber.app.interactor.translate.online

import android.content.Context

import com.mitavik.mobile.textgrabber.app.data.entity.Note
import com.mitavik.mobile.textgrabber.app.interactor.translate.TranslateInteractor
import com.mitavik.mobile.textgrabber.app.interactor.translate.TranslateResult
import com.mitavik.mobile.textgrabber.app.legacy.translator.ProxyTranslator

import javax.inject.Inject

class OnlineTranslateInteractor @Inject constructor(private val context: Context) : TranslateInteractor {

    override fun getTranslation(text: String, languagePair: Note.LanguagePair): TranslateResult {
        val translatedText = ProxyTranslator()
                .translate(context, getText(text), languagePair.sourceLanguage, languagePair.targetLanguage)
        return TranslateResult(translatedText.text, languagePair, translatedText.engine)
    }

    // Truncates the text to at most MAX_TRANSLATED_TEXT_LIMIT characters.
    private fun getText(text: String): String =
            if (text.length > MAX_TRANSLATED_TEXT_LIMIT) {
                // The substring end index is exclusive, so a 5000-character input keeps exactly
                // 4500 characters (indices 0 to 4499), and a 4500-character input is returned
                // unchanged.
                text.substring(0, MAX_TRANSLATED_TEXT_LIMIT)
            } else {
                text
            }

    companion object {
        private const val TAG = "OnlineTranslateInteractor"
        private const val MAX_TRANSLATED_TEXT_LIMIT = 4500
    }
}
