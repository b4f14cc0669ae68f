/*
 * Turns the recognizer's blocks into a SafeOcrResult, as RawToSafeOcrResultConverterImpl does for
 * the rtr SDK's blocks. A line whose text and symbols disagree in length, or that lacks bounds,
 * drops its whole block, as does a block without lines; a symbol is uncertain when the engine flags
 * it so (attribute 0x10000).
 */
package unnamed

import com.mitavik.mobile.textgrabber.app.interactor.recognize.ocr.SafeOcrCharInfo
import com.mitavik.mobile.textgrabber.app.interactor.recognize.ocr.SafeOcrResult
import com.mitavik.mobile.textgrabber.app.interactor.recognize.ocr.SafeOcrTextBlock
import com.mitavik.mobile.textgrabber.app.interactor.recognize.ocr.SafeOcrTextLine
import com.mitavik.mobile.textgrabber.app.interactor.recognize.ocr.SafeRect

class RawOcrResultConverter {
    fun convert(blocks: Array<TextRecognizer2.Block?>?): SafeOcrResult =
        SafeOcrResult(blocks.orEmpty().mapNotNull { convertBlock(it) })

    private fun convertBlock(block: TextRecognizer2.Block?): SafeOcrTextBlock? {
        val lines = block?.lines ?: return null
        return SafeOcrTextBlock(lines.map { convertLine(it) ?: return null })
    }

    private fun convertLine(line: TextRecognizer2.Line?): SafeOcrTextLine? {
        if (line?.text == null || line.bounds == null || line.symbols == null) return null
        if (line.symbols.size != line.text.length) return null
        return SafeOcrTextLine.create(line.text, SafeRect(line.bounds), line.symbols.map {
            SafeOcrCharInfo(SafeRect(it.bounds ?: return null), (it.flags and 0x10000) != 0)
        })
    }
}
