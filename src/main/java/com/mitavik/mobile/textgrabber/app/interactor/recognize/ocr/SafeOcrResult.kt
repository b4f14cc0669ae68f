/*
 * Top-level OCR result, holding its text blocks as an ordered list.
 */
package com.mitavik.mobile.textgrabber.app.interactor.recognize.ocr

data class SafeOcrResult(val textBlocks: List<SafeOcrTextBlock>)
