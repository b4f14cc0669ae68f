/*
 * Declares how recently used languages are recorded, listed as labeled items and queried,
 * including the most recent use and a default target language.
 */
package com.mitavik.mobile.textgrabber.app.data.preference

import com.mitavik.mobile.textgrabber.app.legacy.translator.TextGrabberLanguage
import com.mitavik.mobile.textgrabber.app.util.LanguageUtils

interface LanguageOptionsPreferences {
    fun addUpdateLastUsedLanguages(language: TextGrabberLanguage)
    fun getLastUsedLanguagesAsLabeledItems(): List<LanguageUtils.LanguageLabeledItem>
    fun isLastTargetLanguage(language: TextGrabberLanguage): Boolean
    fun getTargetLanguage(): TextGrabberLanguage
}
