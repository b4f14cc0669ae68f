/*
 * Contract for online translation language choices: resolving the target language, recording a
 * used language, listing recent languages as labeled items, and checking whether a language was
 * the last one used.
 */
package com.mitavik.mobile.textgrabber.app.data.preference.languages_for_translate.dialog_prefs

import com.mitavik.mobile.textgrabber.app.legacy.translator.TextGrabberLanguage
import com.mitavik.mobile.textgrabber.app.util.LanguageUtils

interface OnlineLanguageDialogPreferences {
    fun getTargetLanguage() : TextGrabberLanguage
    fun addUpdateLastUsedLanguages(language: TextGrabberLanguage)
    fun getLastUsedLanguagesAsLabeledItems(): List<LanguageUtils.LanguageLabeledItem>
    fun isLastTargetLanguage(language: TextGrabberLanguage) : Boolean
}
