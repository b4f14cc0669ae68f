package com.mitavik.mobile.textgrabber.app.interactor.translate

import com.mitavik.mobile.textgrabber.app.data.entity.Note
import com.mitavik.mobile.textgrabber.app.legacy.translator.TranslationEngine

/**
 * Translation result containing the actual translation and additional metadata.
 */
data class TranslateResult(
    val translatedText: String,
    val languagePair: Note.LanguagePair,
    val translationEngine: TranslationEngine
)
