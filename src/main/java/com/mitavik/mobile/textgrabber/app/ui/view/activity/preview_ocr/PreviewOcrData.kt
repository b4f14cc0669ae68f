/*
 * Pairs an image URI string with an OcrRecognitionResult.
 */
package com.mitavik.mobile.textgrabber.app.ui.view.activity.preview_ocr

import com.mitavik.mobile.textgrabber.app.interactor.recognize.ocr.OcrRecognitionResult

data class PreviewOcrData (
    val imageUri: String,
    val recognitionResult: OcrRecognitionResult
)
