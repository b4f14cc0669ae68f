/*
 * Declares what a realtime camera translation provider exposes: a stream of recognition events for
 * given camera info, translation results, the active language pair, the recognized text, and a
 * reset.
 */
package com.mitavik.mobile.textgrabber.app.interactor.camera

import com.mitavik.mobile.textgrabber.app.data.entity.Note
import com.mitavik.mobile.textgrabber.app.interactor.recognize.rtr.CameraInfoForRtr
import com.mitavik.mobile.textgrabber.app.interactor.recognize.rtr.RtrEvent
import com.mitavik.mobile.textgrabber.app.interactor.translate.TranslateResult

import io.reactivex.Observable
import io.reactivex.Single

interface CameraRealtimeTranslationInteractor {
    fun getRtrObservable(cameraInfoForRtr: CameraInfoForRtr): Observable<RtrEvent>

    fun getTranslationSingle(): Single<TranslateResult>
    fun getTranslateResult(): TranslateResult
    /**
     * In the implementations shown here, this is read from preferences on every access rather than
     * stored.
     */
    val languagePair: Note.LanguagePair
    val recognizedText: String
    fun reset()
}
