/*
 * Carries flashlight state, a language pair, offline flags, text and a translation engine as one
 * value.
 */
package com.mitavik.mobile.textgrabber.app.ui.presentation.camera.view

import com.mitavik.mobile.textgrabber.app.data.entity.Note
import com.mitavik.mobile.textgrabber.app.legacy.translator.TranslationEngine

/**
 * The generated equals and hashCode read offlineData's current, mutable flags.
 */
data class RttPreviewData(val flashlightData: FlashlightData,
                          val languagePair: Note.LanguagePair,
                          val offlineData: RttOfflineStatusData,
                          val text: String,
                          val engine: TranslationEngine)
