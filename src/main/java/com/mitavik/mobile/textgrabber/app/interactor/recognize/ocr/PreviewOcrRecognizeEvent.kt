/*
 * Common base type for preview OCR recognition events; it declares no members.
 */
package com.mitavik.mobile.textgrabber.app.interactor.recognize.ocr

abstract class PreviewOcrRecognizeEvent
