/*
 * Turns the OCR engine's nullable arrays of blocks, lines and symbols into a SafeOcrResult with no
 * null parts. Blocks pass through convertTextBlock, lines through convertTextLine and symbols
 * through convertCharInfo. A failing line or symbol drops its whole block, while the other blocks
 * are kept.
 */
package unnamed

import com.mitavik.mobile.textgrabber.app.interactor.recognize.ocr.SafeOcrCharInfo
import com.mitavik.mobile.textgrabber.app.interactor.recognize.ocr.SafeOcrResult
import com.mitavik.mobile.textgrabber.app.interactor.recognize.ocr.SafeOcrTextBlock
import com.mitavik.mobile.textgrabber.app.interactor.recognize.ocr.SafeOcrTextLine
import com.mitavik.mobile.textgrabber.app.interactor.recognize.ocr.SafeRect

import javax.inject.Inject

class RawOcrResultConverter @Inject constructor() {
    fun convert(rawOcrResult: Array<OcrSession.Block?>?): SafeOcrResult {
        if (rawOcrResult == null) {
            // A null array gives an empty result instead of an error.
            return SafeOcrResult(emptyList())
        }

        return SafeOcrResult(rawOcrResult.mapNotNull { convertTextBlock(it) })
    }

    private fun convertTextBlock(textBlock: OcrSession.Block?): SafeOcrTextBlock? {
        if (textBlock == null) {
            return null
        }
        if (textBlock.lines == null) {
            return null
        }
        // The return null inside map leaves convertTextBlock itself. One bad line, say text "abc"
        // with two symbols, drops the whole block, which mapNotNull in convert then skips.
        return SafeOcrTextBlock(textBlock.lines.map { convertTextLine(it) ?: return null })
    }

    private fun convertTextLine(textLine: OcrSession.Line?): SafeOcrTextLine? {
        if (textLine == null) {
            return null
        }
        if (textLine.text == null) {
            return null
        }
        val lineText = textLine.text
        if (textLine.symbols == null) {
            return null
        }
        // Each character needs its own symbol, so the lengths must match exactly.
        if (textLine.symbols.size != textLine.text.length) {
            return null
        }
        if (textLine.bounds == null) {
            return null
        }

        val rect = textLine.bounds
        return SafeOcrTextLine.create(lineText, SafeRect(rect), textLine.symbols.map {
            convertCharInfo(it) ?: return null
        })
    }

    private fun convertCharInfo(charInfo: OcrSession.Symbol?): SafeOcrCharInfo? {
        if (charInfo == null) {
            return null
        }
        if (charInfo.bounds == null) {
            return null
        }
        // Only this one bit of flags is tested; the other bits are ignored.
        val hasLineAbove = (charInfo.flags and 0x10000) != 0
        return SafeOcrCharInfo(SafeRect(charInfo.bounds), hasLineAbove)
    }
}
