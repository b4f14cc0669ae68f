/*
 * One recognized text line with its bounds and exactly one char info for each character of its
 * text.
 */
package com.mitavik.mobile.textgrabber.app.interactor.recognize.ocr

data class SafeOcrTextLine private constructor(
    val text: String,
    val rect: SafeRect,
    val charInfos: List<SafeOcrCharInfo>
) {
    companion object {
        fun create(
            text: String = "",
            rect: SafeRect = SafeRect(),
            charInfos: List<SafeOcrCharInfo> = emptyList()
        ): SafeOcrTextLine {
            // The private constructor routes callers through this check. For example, text of
            // length 3 needs exactly 3 char infos; otherwise require throws
            // IllegalArgumentException.
            require(text.length == charInfos.size) { "Text length should be equals to char infos size" }
            return SafeOcrTextLine(text, rect, charInfos)
        }
    }
}
