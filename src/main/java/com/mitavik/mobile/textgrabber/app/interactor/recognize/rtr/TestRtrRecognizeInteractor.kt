/*
 * Emits ten test results half a second apart, with ticks 0 to 9 mapped by
 * TestRtrRecognizeFunction, then completes after about five seconds; the camera info is ignored.
 */
package com.mitavik.mobile.textgrabber.app.interactor.recognize.rtr

import com.mitavik.mobile.textgrabber.app.interactor.recognize.RecognitionResult

import io.reactivex.Observable

import java.util.concurrent.TimeUnit

class TestRtrRecognizeInteractor : RtrRecognizeInteractor {

    override fun recognize(cameraInfoForRtr: CameraInfoForRtr): Observable<RecognitionResult> = Observable.interval(500, TimeUnit.MILLISECONDS)
            .take(10)
            .map(TestRtrRecognizeFunction)
}
