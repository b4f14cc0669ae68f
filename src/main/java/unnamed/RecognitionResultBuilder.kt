/*
 * Builds the result that recognition hands to the preview screens: the recognized text, with its
 * positions scaled to the recognized bitmap, and that bitmap's size.
 */
package unnamed

import com.mitavik.mobile.rtr.Language as LanguageCode
import com.mitavik.mobile.textgrabber.app.interactor.recognize.ocr.OcrRecognitionResult
import com.mitavik.mobile.textgrabber.app.interactor.recognize.ocr.SafeOcrResult

class RecognitionResultBuilder {
    fun build(rawResult: SafeOcrResult, languages: Set<LanguageCode?>, width: Int, height: Int): OcrRecognitionResult =
        OcrRecognitionResult(width, height, RecognizedText(rawResult, languages.filterNotNull().toSet(), width, height))
}
