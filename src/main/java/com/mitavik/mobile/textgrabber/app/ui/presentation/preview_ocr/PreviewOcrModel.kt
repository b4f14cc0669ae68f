/*
 * Mutable state shared by the preview presenter: image, note and overlay data are lateinit and
 * must be assigned before being read, while the language codes, premium flag and engine ordinal
 * start at zero or false.
 */
package com.mitavik.mobile.textgrabber.app.ui.presentation.preview_ocr

import android.net.Uri
import com.mitavik.mobile.textgrabber.app.data.entity.Note
import com.mitavik.mobile.textgrabber.app.interactor.recognize.ocr.OverlayData

class PreviewOcrModel {
    lateinit var imageUri: Uri
    lateinit var note: Note
    lateinit var originalData: OverlayData
    lateinit var translatedData: OverlayData
    var sourceLanguageCode: Int = 0
    var targetLanguageCode: Int = 0
    var premium: Boolean = false
    var translationEngine: Int = 0
}
