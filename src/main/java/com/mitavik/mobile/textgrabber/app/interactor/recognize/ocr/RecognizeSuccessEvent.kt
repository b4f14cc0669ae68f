/*
 * Final event of a recognition run, holding the formatted OCR result.
 */
package com.mitavik.mobile.textgrabber.app.interactor.recognize.ocr


class RecognizeSuccessEvent(val result: OcrRecognitionResult) : RecognizeEvent()
