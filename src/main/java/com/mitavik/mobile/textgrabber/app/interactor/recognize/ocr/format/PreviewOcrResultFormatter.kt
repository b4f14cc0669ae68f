/*
 * Converts a SafeOcrResult into an OcrRecognitionResult carrying parcelable RecognizedText. Each
 * input line becomes a RecognizedLine with a per-character certainty mask and its rectangle scaled
 * to thousandths of the image width and height. Blocks that end up without lines are dropped. The
 * chosen languages are stored as enum ordinals.
 */
package com.mitavik.mobile.textgrabber.app.interactor.recognize.ocr.format

import com.mitavik.mobile.rtr.Language
import com.mitavik.mobile.textgrabber.app.interactor.recognize.ocr.OcrRecognitionResult
import com.mitavik.mobile.textgrabber.app.interactor.recognize.ocr.SafeOcrResult
import com.mitavik.mobile.textgrabber.app.interactor.recognize.ocr.ocr_recognized_data.IntWrapper
import com.mitavik.mobile.textgrabber.app.interactor.recognize.ocr.ocr_recognized_data.RecognizedBlock
import com.mitavik.mobile.textgrabber.app.interactor.recognize.ocr.ocr_recognized_data.RecognizedLine
import com.mitavik.mobile.textgrabber.app.interactor.recognize.ocr.ocr_recognized_data.RecognizedText

class PreviewOcrResultFormatter {

    fun formatResult(safeOcrResult: SafeOcrResult,
                     recognitionLanguages: Set<Language>,
                     width: Int, height: Int): OcrRecognitionResult {
        val resultTextBlocks: MutableList<RecognizedBlock> = mutableListOf()
        val resultRecognitionLanguages: MutableList<IntWrapper> = mutableListOf()
        // The text object keeps these two lists by reference, so the loops below fill it after it
        // has been built.
        val resultText = RecognizedText(resultTextBlocks, resultRecognitionLanguages)

        for (inputTextBlock in safeOcrResult.textBlocks) {
            val resultTextLines: MutableList<RecognizedLine> = mutableListOf()

            for (inputTextLine in inputTextBlock.textLines) {
                // Gives one mask character per recognized char: '?' if uncertain, '*' otherwise,
                // so three chars with only the middle one uncertain give "*?*".
                val uncertainRange = inputTextLine.chars.joinToString("") { if (it.isUncertain) "?" else "*" }
                val value = inputTextLine.text
                // Integer scaling to thousandths of the frame, so left 360 on a width of 720 gives
                // 500. A width or height of zero throws ArithmeticException. startY comes from the
                // bottom edge and endY from the top.
                val startX = inputTextLine.rect.left * 1000 / width
                val startY = inputTextLine.rect.bottom * 1000 / height
                val endX = inputTextLine.rect.right * 1000 / width
                val endY = inputTextLine.rect.top * 1000 / height
                resultTextLines.add(RecognizedLine(value, uncertainRange, startX, startY, endX, endY))
            }
            // A block with no lines in the input adds nothing to the result.
            if (resultTextLines.isNotEmpty()) {
                resultTextBlocks.add(RecognizedBlock(resultTextLines))
            }
        }

        // Ordinals depend on the declaration order of the Language constants, so reordering them
        // changes the stored numbers.
        for (recognitionLanguage in recognitionLanguages) {
            resultRecognitionLanguages.add(IntWrapper(recognitionLanguage.ordinal))
        }
        return OcrRecognitionResult(width, height, resultText)
    }
}
