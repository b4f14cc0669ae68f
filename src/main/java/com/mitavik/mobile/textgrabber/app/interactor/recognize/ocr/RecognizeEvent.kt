/*
 * Sealed base type for the events emitted during a recognition run.
 */
package com.mitavik.mobile.textgrabber.app.interactor.recognize.ocr

sealed class RecognizeEvent
