/*
 * Contract for real-time recognition: given camera preview info, stream recognition results as
 * frames are processed.
 */
package com.mitavik.mobile.textgrabber.app.interactor.recognize.rtr

import com.mitavik.mobile.textgrabber.app.interactor.recognize.RecognitionResult

import io.reactivex.Observable

interface RtrRecognizeInteractor {
    fun recognize(
        cameraInfoForRtr: CameraInfoForRtr
    ): Observable<RecognitionResult>
}
