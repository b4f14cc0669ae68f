/*
 * Reads settings left by the previous app version from the default SharedPreferences and converts
 * them to current types. OCR languages come from scanning every stored entry for enabled
 * recognition flags, parsing each name into a RecognitionLanguage and mapping it to the
 * TextGrabberLanguage whose recognitionLang matches. Missing or unparseable data yields false or
 * null, not an exception.
 */
package com.mitavik.mobile.textgrabber.app.data.preference.migration

import android.content.Context
import android.preference.PreferenceManager

import com.mitavik.mobile.ocr4.RecognitionLanguage
import com.mitavik.mobile.textgrabber.app.legacy.translator.TextGrabberLanguage
import com.mitavik.mobile.textgrabber.utils.LanguageUtils

import java.util.EnumSet

import unnamed.Logger

import javax.inject.Inject

class SettingsV1ExtractorImpl @Inject constructor(private val context: Context) : SettingsV1Extractor {

    companion object {
        private const val IS_AUTO_COPY_KEY = "enable_automatically_copy_to_buffer"
        private const val TRANSLATE_TARGET_LANGUAGE_KEY = "key_target_language"
        private const val TAG = "MigrationProvider"
    }

    private val preferences = PreferenceManager.getDefaultSharedPreferences(context)

    override fun isAutoCopyEnabled(): Boolean {
        return preferences.getBoolean(IS_AUTO_COPY_KEY, false)
    }

    override fun getTranslateTargetLanguage(): TextGrabberLanguage? {
        val language = preferences.getString(TRANSLATE_TARGET_LANGUAGE_KEY, "")

        // A missing key and an empty string both give null; any other text goes to
        // TextGrabberLanguage.getValue with DEFAULT_SOURCE_LANGUAGE as its fallback.
        return if (!language.isNullOrEmpty())
            TextGrabberLanguage.getValue(language, LanguageUtils.DEFAULT_SOURCE_LANGUAGE)
        else
            null
    }

    override fun getOcrLanguages(): List<TextGrabberLanguage>? {
        val recognitionLanguages = EnumSet.noneOf(RecognitionLanguage::class.java)

        // Old settings stored each enabled OCR language as a "recognition_language.<NAME>" flag
        for ((key, value) in preferences.all) {
            // Only entries holding Boolean true count; a false or non-boolean value under the
            // prefix is skipped.
            if (key.startsWith("recognition_language.") && value is Boolean && value) {
                val langStrId = key.substring("recognition_language.".length)
                // A suffix that names no RecognitionLanguage constant is logged and skipped, so
                // the remaining flags still migrate.
                try {
                    recognitionLanguages.add(RecognitionLanguage.valueOf(langStrId))
                } catch (e: IllegalArgumentException) {
                    Logger.warning(TAG, "recognition language parse error")
                }
            }
        }

        if (recognitionLanguages.size == 0) {
            return null
        }

        val languages = getTextgrabberFromRecognitionLanguages(recognitionLanguages)
        // Recognized flags that no TextGrabberLanguage maps to are dropped, so the list can still
        // come out empty, and that case also returns null.
        return if (languages.isEmpty()) null else languages
    }

    private fun getTextgrabberFromRecognitionLanguages(
            recognitionLanguages: EnumSet<RecognitionLanguage>
    ): List<TextGrabberLanguage> {
        val recognitionToTextgrabberMap = getRecognitionLanguageToTextgrabberLanguageMap()
        // EnumSet iterates in enum declaration order, so the result follows RecognitionLanguage
        // order, not stored order.
        return recognitionLanguages.mapNotNull { recognitionToTextgrabberMap[it] }
    }

    private fun getRecognitionLanguageToTextgrabberLanguageMap(): MutableMap<RecognitionLanguage, TextGrabberLanguage> {
        val map = mutableMapOf<RecognitionLanguage, TextGrabberLanguage>()

        for (language in TextGrabberLanguage.values()) {
            if (language.recognitionLang != null) {
                // If several TextGrabberLanguage values share one recognitionLang, the last one in
                // values() order wins.
                map[language.recognitionLang] = language
            }
        }

        return map
    }
}
