/*
 * Contract for realtime camera recognition: it streams recognition events, exposes the recognition
 * languages and keeps the latest recognized text until reset clears it.
 */
package com.mitavik.mobile.textgrabber.app.interactor.camera

import com.mitavik.mobile.textgrabber.app.interactor.recognize.rtr.CameraInfoForRtr
import com.mitavik.mobile.textgrabber.app.interactor.recognize.rtr.RtrEvent
import com.mitavik.mobile.textgrabber.app.legacy.translator.TextGrabberLanguage

import io.reactivex.Observable

interface CameraRealtimeRecognitionInteractor {
    fun getRtrObservable(cameraInfoForRtr: CameraInfoForRtr): Observable<RtrEvent>
    fun getLanguages(): List<TextGrabberLanguage>
    fun getRecognizedText(): String
    fun reset()
}
