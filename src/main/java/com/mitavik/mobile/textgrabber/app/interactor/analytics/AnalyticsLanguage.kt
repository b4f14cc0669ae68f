/*
 * Builds comma-joined strings of language names localized through the context, for analytics.
 */
package com.mitavik.mobile.textgrabber.app.interactor.analytics

import android.content.Context
import com.mitavik.mobile.textgrabber.app.data.entity.Note
import com.mitavik.mobile.textgrabber.app.data.preference.languages_for_recognize.RecognizePreferences
import com.mitavik.mobile.textgrabber.app.legacy.translator.TextGrabberLanguage
import javax.inject.Inject

class AnalyticsLanguage @Inject constructor(private val context: Context, private val recognizePreferences: RecognizePreferences) {
    /**
     * Source comes first, then target, with no space: names "A" and "B" give "A,B".
     */
    fun formatLanguagePair(languagePair: Note.LanguagePair): String {
        return languagePair.sourceLanguage.getLocalizedName(context) + "," + languagePair.targetLanguage.getLocalizedName(context)
    }

    /**
     * Order follows the list; an empty list gives an empty string, and commas inside names are
     * written as they are.
     */
    fun formatLanguages(languages: List<TextGrabberLanguage>): String {
        return languages.map { l -> l.getLocalizedName(context) }.joinToString(",")
    }
}
