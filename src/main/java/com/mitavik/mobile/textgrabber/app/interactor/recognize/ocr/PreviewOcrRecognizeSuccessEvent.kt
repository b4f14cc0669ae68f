/*
 * Preview OCR recognition event that carries an OcrRecognitionResult as its result.
 */
package com.mitavik.mobile.textgrabber.app.interactor.recognize.ocr

class PreviewOcrRecognizeSuccessEvent(
        val result: OcrRecognitionResult
) : PreviewOcrRecognizeEvent()
