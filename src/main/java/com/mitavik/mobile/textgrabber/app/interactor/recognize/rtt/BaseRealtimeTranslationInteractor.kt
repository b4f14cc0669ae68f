/*
 * Exposes real-time recognition and translation as Rx streams by delegating to two injected
 * interactors. Recognition calls pass straight through, while translation wraps the injected
 * interactor's blocking call in a Single. Subclasses differ only in which TranslateInteractor they
 * inject, and no mutable state is kept between calls.
 */
package com.mitavik.mobile.textgrabber.app.interactor.recognize.rtt

import com.mitavik.mobile.textgrabber.app.data.entity.Note
import com.mitavik.mobile.textgrabber.app.interactor.recognize.rtr.CameraInfoForRtr
import com.mitavik.mobile.textgrabber.app.interactor.recognize.rtr.RealtimeRecognitionInteractor
import com.mitavik.mobile.textgrabber.app.interactor.recognize.rtr.RtrEvent
import com.mitavik.mobile.textgrabber.app.interactor.translate.TranslateInteractor
import com.mitavik.mobile.textgrabber.app.interactor.translate.TranslateResult
import com.mitavik.mobile.textgrabber.app.legacy.translator.TextGrabberLanguage
import com.mitavik.mobile.textgrabber.app.rx.SchedulerProvider

import io.reactivex.Observable
import io.reactivex.Single

/**
 * Base class for online and offline real-time translation.
 *
 * Wraps [RealtimeRecognitionInteractor] and [TranslateInteractor].
 */
abstract class BaseRealtimeTranslationInteractor(
    private val translateInteractor: TranslateInteractor,
    private val realtimeRecognitionInteractor: RealtimeRecognitionInteractor,
    private val schedulerProvider: SchedulerProvider
) : RealtimeTranslationInteractor {

    override fun getRtrObservable(
        language: TextGrabberLanguage,
        cameraInfoForRtr: CameraInfoForRtr
    ): Observable<RtrEvent> {
        // The recognition interactor takes a list of languages, so the single language is wrapped
        // as a one-element list.
        return realtimeRecognitionInteractor.getRtrObservable(listOf(language), cameraInfoForRtr)
    }

    override fun getTranslationSingle(text: String, languagePair: Note.LanguagePair): Single<TranslateResult> {
        // fromCallable delays the blocking getTranslation until subscription, and subscribeOn
        // moves it onto the io scheduler to meet its worker-thread requirement; thrown exceptions
        // reach subscribers as onError.
        return Single.fromCallable { translateInteractor.getTranslation(text, languagePair) }
            .subscribeOn(schedulerProvider.io())
    }
}
