/*
 * Turns a RawResult into one text with the ranges of its uncertain characters (DefaultTextFormatter).
 */
package unnamed

import com.mitavik.mobile.rtr.Language as LanguageCode
import com.mitavik.mobile.textgrabber.app.interactor.recognize.RecognitionResult

interface SafeOcrResultFormatter {
    fun format(safeOcrResult: RawResult, recognitionLanguages: Set<LanguageCode>): RecognitionResult
}
