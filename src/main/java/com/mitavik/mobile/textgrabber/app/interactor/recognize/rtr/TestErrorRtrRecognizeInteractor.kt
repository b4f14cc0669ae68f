/*
 * Test RtrRecognizeInteractor whose recognize ignores the camera info and returns an Observable
 * that fails at once with an IllegalStateException, so subscribers only get onError.
 */
package com.mitavik.mobile.textgrabber.app.interactor.recognize.rtr

import com.mitavik.mobile.textgrabber.app.interactor.recognize.RecognitionResult

import io.reactivex.Observable

class TestErrorRtrRecognizeInteractor : RtrRecognizeInteractor {

    override fun recognize(cameraInfoForRtr: CameraInfoForRtr): Observable<RecognitionResult> {
        @Suppress("ThrowableNotThrown")
        return Observable.error(IllegalStateException("test"))
    }
}
