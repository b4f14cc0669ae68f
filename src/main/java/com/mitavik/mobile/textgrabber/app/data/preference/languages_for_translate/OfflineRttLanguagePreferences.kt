/*
 * Contract for reading and updating the source and target languages of the offline translation
 * pair, singly or as one LanguagePair.
 */
package com.mitavik.mobile.textgrabber.app.data.preference.languages_for_translate

import com.mitavik.mobile.textgrabber.app.data.entity.Note
import com.mitavik.mobile.textgrabber.app.legacy.translator.TextGrabberLanguage

interface OfflineRttLanguagePreferences {
    fun getOfflineSourceLanguage(): TextGrabberLanguage
    fun getOfflineTargetLanguage(): TextGrabberLanguage
    fun updateOfflineLanguages(pair: Note.LanguagePair)
    fun getOfflinePairLanguage(): Note.LanguagePair
}
