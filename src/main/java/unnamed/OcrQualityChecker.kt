package unnamed

class OcrQualityChecker {
    companion object {
        private const val MAX_TEXT_LENGTH = 500
        private const val MIN_SYMBOL_QUALITY = 12
        private const val MIN_SYMBOL_QUALITY_WITH_MAX_LENGTH = 8
        private const val PREVIEW_TEXT_LENGTH = 100
    }

    fun isGoodQuality(result: OcrResult): Boolean =
            with(result.getRecognizedPage()) {
                if (text.isEmpty()) {
                    Logger.warning("OcrQualityInteractor", "Empty text")
                    return false
                }

                val quality = calculateConfidence(result, text)
                (text.length <= MAX_TEXT_LENGTH && quality > MIN_SYMBOL_QUALITY) ||
                        (text.length > MAX_TEXT_LENGTH && quality > MIN_SYMBOL_QUALITY_WITH_MAX_LENGTH)
            }

    fun getTruncatedText(ocrResult: OcrTextResult): String =
            if (ocrResult.getText().length < PREVIEW_TEXT_LENGTH) {
                ocrResult.getText()
            } else {
                ocrResult.getText().substring(0, PREVIEW_TEXT_LENGTH)
            }

    fun calculateConfidence(ocrResult: OcrResult, text: String): Int {
        if (text.isEmpty()) {
            return 100
        }
        var highConfidenceSymbols = 0
        val allSymbols = text.length
        ocrResult.getRecognizedPage().getBlocks().forEach { page ->
            page.getTextLines().forEach { textLine ->
                highConfidenceSymbols += textLine.getHighConfidenceSymbolCount()
            }
        }

        return ((highConfidenceSymbols.toFloat() / allSymbols) * 100).toInt()
    }
}
