package com.mitavik.mobile.textgrabber.app.interactor.recognize.rtt

import com.mitavik.mobile.textgrabber.app.di.OnlineTranslation
import com.mitavik.mobile.textgrabber.app.interactor.recognize.rtr.RealtimeRecognitionInteractor
import com.mitavik.mobile.textgrabber.app.interactor.translate.TranslateInteractor
import com.mitavik.mobile.textgrabber.app.rx.SchedulerProvider

import javax.inject.Inject

/**
 * Online real-time translation implementation.
 *
 * Wraps [RealtimeRecognitionInteractor] and [TranslateInteractor].
 */
class OnlineRealtimeTranslationInteractor @Inject constructor(
    @OnlineTranslation translateInteractor: TranslateInteractor,
    realtimeRecognitionInteractor: RealtimeRecognitionInteractor,
    schedulerProvider: SchedulerProvider
) : BaseRealtimeTranslationInteractor(translateInteractor, realtimeRecognitionInteractor, schedulerProvider)
