/*
 * Turns a SafeOcrResult into one text with the ranges of its uncertain characters (DefaultTextFormatter).
 */
package unnamed

import com.mitavik.mobile.rtr.Language as LanguageCode
import com.mitavik.mobile.textgrabber.app.interactor.recognize.RecognitionResult
import com.mitavik.mobile.textgrabber.app.interactor.recognize.ocr.SafeOcrResult

interface SafeOcrResultFormatter {
    fun format(safeOcrResult: SafeOcrResult, recognitionLanguages: Set<LanguageCode>): RecognitionResult
}
