/*
 * Judges whether an OCR result is usable by comparing a confidence percentage against a threshold
 * that depends on text length, and cuts result text down to a preview.
 */
package unnamed

import com.mitavik.mobile.textgrabber.app.interactor.recognize.RecognitionResult
import com.mitavik.mobile.textgrabber.app.interactor.recognize.ocr.OcrRecognitionResult

class OcrQualityChecker {
    companion object {
        private const val MAX_TEXT_LENGTH = 500
        private const val MIN_SYMBOL_QUALITY = 12
        private const val MIN_SYMBOL_QUALITY_WITH_MAX_LENGTH = 8
        private const val PREVIEW_TEXT_LENGTH = 100
    }

    /**
     * Example: a 300-character text needs confidence above 12, a 600-character text only above 8;
     * empty text is logged and rejected.
     */
    fun isGoodQuality(result: OcrRecognitionResult): Boolean =
            with(result.recognizedText) {
                val text = getText()
                if (text.isEmpty()) {
                    Logger.warning("OcrQualityInteractor", "Empty text")
                    return false
                }

                val quality = calculateConfidence(result, text)
                (text.length <= MAX_TEXT_LENGTH && quality > MIN_SYMBOL_QUALITY) ||
                        (text.length > MAX_TEXT_LENGTH && quality > MIN_SYMBOL_QUALITY_WITH_MAX_LENGTH)
            }

    /**
     * Text shorter than 100 characters is returned whole; anything longer is cut to its first 100.
     */
    fun getTruncatedText(ocrResult: RecognitionResult): String =
            if (ocrResult.text.length < PREVIEW_TEXT_LENGTH) {
                ocrResult.text
            } else {
                ocrResult.text.substring(0, PREVIEW_TEXT_LENGTH)
            }

    /**
     * Percentage of characters in the text lines not counted as uncertain, divided by the text
     * length. Example: text length 200, lines totalling 180 characters with 30 uncertain gives 150
     * / 200 * 100 = 75.
     */
    fun calculateConfidence(ocrResult: OcrRecognitionResult, text: String): Int {
        if (text.isEmpty()) {
            // Empty text returns early, which also avoids dividing by zero.
            return 100
        }
        var highConfidenceSymbols = 0
        val allSymbols = text.length
        ocrResult.recognizedText.textBlocks.forEach { page ->
            page.textLines.forEach { textLine ->
                highConfidenceSymbols += textLine.value.length - textLine.countUncertainChars()
            }
        }

        return ((highConfidenceSymbols.toFloat() / allSymbols) * 100).toInt()
    }
}
