/*
 * Declares the contract for turning raw recognition text blocks into a SafeOcrResult.
 */
package com.mitavik.mobile.textgrabber.app.interactor.recognize.ocr.convert

import com.mitavik.mobile.rtr.IRecognitionCoreAPI
import com.mitavik.mobile.textgrabber.app.interactor.recognize.ocr.SafeOcrResult

interface RawToSafeOcrResultConverter {
    /**
     * The array and each of its elements may be null.
     */
    fun convert(rawOcrResult: Array<IRecognitionCoreAPI.TextBlock?>?): SafeOcrResult
}
