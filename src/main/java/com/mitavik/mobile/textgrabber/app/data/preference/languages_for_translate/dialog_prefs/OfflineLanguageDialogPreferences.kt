/*
 * Contract for reading recently used offline language pairs and recording a newly used pair.
 */
package com.mitavik.mobile.textgrabber.app.data.preference.languages_for_translate.dialog_prefs

import com.mitavik.mobile.textgrabber.app.data.entity.Note

interface OfflineLanguageDialogPreferences {
    fun getLastUsedLanguages() : List<Note.LanguagePair>
    fun addUpdateLastUsedLanguages(pair: Note.LanguagePair)
}
