/*
 * Declares storage for recognition languages: the saved selection, the last-used list, and saving
 * a new selection.
 */
package com.mitavik.mobile.textgrabber.app.data.preference

import com.mitavik.mobile.textgrabber.app.legacy.translator.TextGrabberLanguage

interface RecognizePreferences {
    /* Getter */
    fun getRecognizeLanguages(): List<TextGrabberLanguage>

    fun getLastUsedLanguages(): List<TextGrabberLanguage>

    /* Setter */
    fun saveRecognizeLanguages(languages: List<TextGrabberLanguage>)
}
