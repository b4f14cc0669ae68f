/*
 * Gives a stream of real-time recognition events for a chosen set of languages and camera setup.
 */
package com.mitavik.mobile.textgrabber.app.interactor.recognize.rtr

import com.mitavik.mobile.textgrabber.app.legacy.translator.TextGrabberLanguage

import io.reactivex.Observable

interface RealtimeRecognitionInteractor {

    fun getRtrObservable(languages: List<TextGrabberLanguage>, cameraInfoForRtr: CameraInfoForRtr): Observable<RtrEvent>

}
