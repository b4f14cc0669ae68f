/*
 * Judges OCR output quality from the share of characters marked uncertain, and gives a short
 * excerpt of the text for the low-quality dialog.
 */
package com.mitavik.mobile.textgrabber.app.interactor

import com.mitavik.mobile.textgrabber.app.interactor.recognize.RecognitionResult
import com.mitavik.mobile.textgrabber.app.util.Logger

import javax.inject.Inject

class OcrResultQualityInteractor @Inject constructor() {

    fun isLowRecognitionQuality(ocrResult: RecognitionResult): Boolean {
        // Empty text is never reported as low quality, even though it contains nothing usable.
        if(ocrResult.text.isEmpty()) {
            Logger.w(TAG, "Empty text")
            return false
        }

        val percent = computeUnrecognizedPercent(ocrResult)
        // Texts longer than 500 characters use the stricter limit. For example, 600 characters
        // with 54 uncertain give 9 percent, which is above 8, so the result is true. 400
        // characters with 45 uncertain give 11 percent, which is not above 12, so the result is
        // false.
        return if (ocrResult.text.length > 500) {
            percent > 8
        } else {
            percent > 12
        }
    }

    private fun computeUnrecognizedPercent(ocrResult: RecognitionResult): Int {
        if (ocrResult.text.isEmpty()) {
            return 100
        }

        val fullLength = ocrResult.text.length
        var uncertainLength = 0
        for (range in ocrResult.uncertainCharRanges) {
            uncertainLength += range.end - range.start
        }
        // Each range adds end minus start to the uncertain count. The percentage is then truncated
        // by toInt, so 11.9 becomes 11.
        val percent = uncertainLength.toFloat() / fullLength.toFloat() * 100
        return percent.toInt()
    }

    fun getLowQualityDialogTextPreview(ocrResult: RecognitionResult): String {
        return if (ocrResult.text.length >= 100) {
            ocrResult.text.substring(0, 100)
        } else {
            ocrResult.text
        }
    }

    companion object {
        private const val TAG: String = "OcrQualityInteractor"
    }
}
