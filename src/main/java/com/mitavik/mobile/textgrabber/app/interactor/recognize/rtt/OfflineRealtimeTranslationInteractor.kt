package com.mitavik.mobile.textgrabber.app.interactor.recognize.rtt

import com.mitavik.mobile.textgrabber.app.di.OfflineTranslation
import com.mitavik.mobile.textgrabber.app.interactor.recognize.rtr.RealtimeRecognitionInteractor
import com.mitavik.mobile.textgrabber.app.interactor.translate.TranslateInteractor
import com.mitavik.mobile.textgrabber.app.rx.SchedulerProvider

import javax.inject.Inject

/**
 * Offline real-time translation implementation.
 *
 * Wraps [RealtimeRecognitionInteractor] and the offline [TranslateInteractor].
 */
class OfflineRealtimeTranslationInteractor @Inject constructor(
    @OfflineTranslation translateInteractor: TranslateInteractor,
    realtimeRecognitionInteractor: RealtimeRecognitionInteractor,
    schedulerProvider: SchedulerProvider
) : BaseRealtimeTranslationInteractor(translateInteractor, realtimeRecognitionInteractor, schedulerProvider)
