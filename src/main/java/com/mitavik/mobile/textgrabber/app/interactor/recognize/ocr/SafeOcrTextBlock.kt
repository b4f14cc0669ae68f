/*
 * Holds one block of recognized text as the list of its lines.
 */
package com.mitavik.mobile.textgrabber.app.interactor.recognize.ocr

data class SafeOcrTextBlock(val textLines: List<SafeOcrTextLine>)
