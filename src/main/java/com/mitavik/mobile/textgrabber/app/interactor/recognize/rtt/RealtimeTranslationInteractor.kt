package com.mitavik.mobile.textgrabber.app.interactor.recognize.rtt

import com.mitavik.mobile.textgrabber.app.data.entity.Note
import com.mitavik.mobile.textgrabber.app.interactor.recognize.rtr.CameraInfoForRtr
import com.mitavik.mobile.textgrabber.app.interactor.recognize.rtr.RtrEvent
import com.mitavik.mobile.textgrabber.app.interactor.translate.TranslateResult
import com.mitavik.mobile.textgrabber.app.legacy.translator.TextGrabberLanguage

import io.reactivex.Observable
import io.reactivex.Single

/**
 * Real-time translation logic.
 *
 * Executes real-time recognition and provides a [Single] to translate recognized text.
 */
interface RealtimeTranslationInteractor {

    /**
     * Provides an [Observable] that emits the result of running [RealtimeRecognitionInteractor].
     */
    fun getRtrObservable(
        language: TextGrabberLanguage,
        cameraInfoForRtr: CameraInfoForRtr
    ): Observable<RtrEvent>

    /**
     * Provides a [Single] that emits [TranslateResult] after [TranslateInteractor] finishes.
     */
    fun getTranslationSingle(text: String, languagePair: Note.LanguagePair): Single<TranslateResult>
}
