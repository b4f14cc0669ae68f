/*
 * Contract for saving the languages chosen for text recognition and for reading back that
 * selection and recently used languages.
 */
package com.mitavik.mobile.textgrabber.app.data.preference.languages_for_recognize

import com.mitavik.mobile.textgrabber.app.legacy.translator.TextGrabberLanguage

interface RecognizePreferences {
    fun saveRecognizeLanguages(languages: List<TextGrabberLanguage>)
    fun getRecognizeLanguages(): List<TextGrabberLanguage>
    fun getLastUsedLanguages(): List<TextGrabberLanguage>
}
