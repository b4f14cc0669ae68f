/*
 * Holds a word's editable text with its fixed start index, end index and row number.
 */
package com.mitavik.mobile.textgrabber.app.ui.view.activity.preview_ocr

data class EditWord(
    var value: String,
    val startIndex: Int,
    val endIndex: Int,
    val rowNumber: Int
)
