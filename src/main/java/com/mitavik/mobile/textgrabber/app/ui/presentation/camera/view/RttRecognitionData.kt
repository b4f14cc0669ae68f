/*
 * Holds the same values as RttPreviewData except the translation engine.
 */
package com.mitavik.mobile.textgrabber.app.ui.presentation.camera.view

import com.mitavik.mobile.textgrabber.app.data.entity.Note

/**
 * copy() keeps the same offlineData instance, so copies share its mutable flags.
 */
data class RttRecognitionData(val flashlightData: FlashlightData,
                              val languagePair: Note.LanguagePair,
                              val offlineData: RttOfflineStatusData,
                              val text: String)
