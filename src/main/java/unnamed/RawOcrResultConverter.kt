/*
 * Turns the recognizer's blocks into a RawResult. A line whose text and symbols disagree in length,
 * or that lacks bounds, drops its whole block, as does a block without lines; a symbol is uncertain
 * when the engine flags it so (attribute 0x10000).
 */
package unnamed

import com.mitavik.mobile.textgrabber.app.interactor.recognize.ocr.SafeRect

class RawOcrResultConverter {
    fun convert(blocks: Array<TextRecognizer2.Block?>?): RawResult =
        RawResult(blocks.orEmpty().mapNotNull { convertBlock(it) })

    private fun convertBlock(block: TextRecognizer2.Block?): TextBlock? {
        val lines = block?.lines ?: return null
        return TextBlock(lines.map { convertLine(it) ?: return null })
    }

    private fun convertLine(line: TextRecognizer2.Line?): TextLine? {
        if (line?.text == null || line.bounds == null || line.symbols == null) return null
        if (line.symbols.size != line.text.length) return null
        return TextLine.create(line.text, SafeRect(line.bounds), line.symbols.map {
            TextCharacter(SafeRect(it.bounds ?: return null), (it.flags and 0x10000) != 0)
        })
    }
}
