/*
 * Translates text offline through the engine held by the injected RtrEngineHolder. getTranslation
 * calls translate, which returns the input unchanged when source and target are equal. Otherwise a
 * new recognition API is created from the engine, given a dictionary whose name comes from the
 * pair, and asked to translate. Only pairs listed in OFFLINE_LANGUAGE_PAIRS reach the engine; any
 * other pair is rejected first. The translated string is wrapped in a TranslateResult together
 * with the pair and RTR_SDK.
 */
package com.mitavik.mobile.textgrabber.app.interactor.translate.offline

import android.support.annotation.WorkerThread

import com.mitavik.mobile.rtr.Engine
import com.mitavik.mobile.rtr.IRecognitionCoreAPI
import com.mitavik.mobile.textgrabber.app.data.entity.Note.LanguagePair
import com.mitavik.mobile.textgrabber.app.data.rtr.RtrEngineHolder
import com.mitavik.mobile.textgrabber.app.interactor.translate.TranslateInteractor
import com.mitavik.mobile.textgrabber.app.interactor.translate.TranslateResult
import com.mitavik.mobile.textgrabber.app.legacy.translator.TextGrabberLanguage
import com.mitavik.mobile.textgrabber.app.legacy.translator.TextGrabberLanguage.*
import com.mitavik.mobile.textgrabber.app.legacy.translator.TranslationEngine.RTR_SDK

import java.io.IOException

import javax.inject.Inject

class OfflineTranslateInteractor @Inject constructor(private val rtrEngineHolder: RtrEngineHolder) : TranslateInteractor {
    private val supportedLanguagePairs = OFFLINE_LANGUAGE_PAIRS

    /**
     * Annotated for worker threads; license and IO failures from the engine are declared and
     * passed on to the caller unchanged.
     */
    @WorkerThread
    @Throws(Engine.LicenseException::class, IOException::class)
    override fun getTranslation(text: String, languagePair: LanguagePair): TranslateResult {
        val translation = translate(text, languagePair)
        return TranslateResult(translation, languagePair, RTR_SDK)
    }

    @Throws(Engine.LicenseException::class, IOException::class)
    private fun translate(text: String, languagePair: LanguagePair): String {
        // Same-language pairs skip the engine, the support check and the dictionary lookup, so
        // English to English returns the input even though that pair is not in the supported list.
        return if (languagePair.targetLanguage != languagePair.sourceLanguage)
            translateViaRtrEngine(text, languagePair)
        else
            text
    }

    @Throws(Engine.LicenseException::class, IOException::class)
    private fun translateViaRtrEngine(text: String, languagePair: LanguagePair): String {
        return getConfiguredTranslator(languagePair).translate(text).TranslatedText
    }

    private fun getConfiguredTranslator(languagePair: LanguagePair): IRecognitionCoreAPI {
        // A new core API object is created and configured on each translation; nothing is kept
        // between calls.
        return rtrEngineHolder.engine.createRecognitionCoreAPI().apply {
            setTranslationDictionary(getTranslationDictionaryName(languagePair))
        }
    }

    private fun getTranslationDictionaryName(languagePair: LanguagePair): String {
        checkForSupportedPair(languagePair)
        return generateDictionaryName(languagePair)
    }

    private fun checkForSupportedPair(languagePair: LanguagePair) {
        // Rejects unsupported pairs with IllegalArgumentException before the code map is read.
        // Every language in the supported pairs has a code, so getValue below never meets a
        // missing key.
        if (!supportedLanguagePairs.contains(languagePair))
            throw IllegalArgumentException("Not supported language pair")
    }

    private fun generateDictionaryName(languagePair: LanguagePair): String {
        val sourceLanguage = languageToDictionaryCode.getValue(languagePair.sourceLanguage)
        val targetLanguage = languageToDictionaryCode.getValue(languagePair.targetLanguage)
        // German to English gives Menu_DE-EN, and English to Portuguese Brazilian gives
        // Menu_EN-PTBR.
        return "Menu_$sourceLanguage-$targetLanguage"
    }

    companion object {
        /**
         * Built once on first use and shared by all instances of the class.
         */
        private val languageToDictionaryCode: Map<TextGrabberLanguage, String> by lazy {
            mapOf(
                    ENGLISH to "EN",
                    CHINESESIMPLIFIED to "CH",
                    GERMAN to "DE",
                    SPANISH to "ES",
                    FRENCH to "FR",
                    INDONESIAN to "ID",
                    JAPANESE to "JP",
                    POLISH to "PL",
                    PORTUGUESEBRAZILIAN to "PTBR",
                    RUSSIAN to "RU"
            )
        }
    }
}
