/*
 * Wraps the realtime recognition and translation streams for the camera. It remembers the latest
 * recognized text and the latest translation so they can be read outside the streams. Both fields
 * are volatile because stream callbacks may write them on a different thread from the one that
 * reads them.
 */
package com.mitavik.mobile.textgrabber.app.interactor.camera

import com.mitavik.mobile.textgrabber.app.interactor.recognize.rtr.CameraInfoForRtr
import com.mitavik.mobile.textgrabber.app.interactor.recognize.rtr.RtrEvent
import com.mitavik.mobile.textgrabber.app.interactor.recognize.rtt.RealtimeTranslationInteractor
import com.mitavik.mobile.textgrabber.app.interactor.translate.TranslateResult
import com.mitavik.mobile.textgrabber.app.legacy.translator.TranslationEngine

import io.reactivex.Observable
import io.reactivex.Single

abstract class BaseCameraRealtimeTranslationInteractor(
    private val realtimeTranslationInteractor: RealtimeTranslationInteractor
) : CameraRealtimeTranslationInteractor {

    @Volatile
    private var _recognizedText: String = ""

    @Volatile
    private var _translateResult: TranslateResult? = null

    override fun getRtrObservable(cameraInfoForRtr: CameraInfoForRtr): Observable<RtrEvent> =
        realtimeTranslationInteractor.getRtrObservable(languagePair.sourceLanguage, cameraInfoForRtr)
            .doOnNext { _recognizedText = it.text }!!

    override fun getTranslationSingle(): Single<TranslateResult> =
        realtimeTranslationInteractor.getTranslationSingle(_recognizedText, languagePair)
            .doOnSuccess { _translateResult = it }!!

    /**
     * Until a translation succeeds, callers get an empty result for the current languagePair with
     * the UNDEFINED engine.
     */
    override fun getTranslateResult(): TranslateResult =
        _translateResult ?: TranslateResult("", languagePair, TranslationEngine.UNDEFINED)

    override val recognizedText: String get() = _recognizedText

    override fun reset() {
        _recognizedText = ""
        _translateResult = TranslateResult("", languagePair, TranslationEngine.UNDEFINED)
    }
}
