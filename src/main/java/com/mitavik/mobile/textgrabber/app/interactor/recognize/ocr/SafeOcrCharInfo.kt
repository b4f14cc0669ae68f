/*
 * Bounds of one recognized character plus a flag marking uncertain recognition.
 */
package com.mitavik.mobile.textgrabber.app.interactor.recognize.ocr

data class SafeOcrCharInfo(
    val rect: SafeRect = SafeRect(),
    val isUncertain: Boolean = false
)
