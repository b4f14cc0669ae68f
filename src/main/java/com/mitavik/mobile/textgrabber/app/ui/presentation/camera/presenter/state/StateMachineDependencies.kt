package com.mitavik.mobile.textgrabber.app.ui.presentation.camera.presenter.state

import com.mitavik.mobile.textgrabber.app.analytics.AnalyticsTracker
import com.mitavik.mobile.textgrabber.app.data.network.NetworkStatus
import com.mitavik.mobile.textgrabber.app.data.preference.CameraPreferences
import com.mitavik.mobile.textgrabber.app.data.preference.languages_for_recognize.RecognizePreferences
import com.mitavik.mobile.textgrabber.app.di.OfflineTranslation
import com.mitavik.mobile.textgrabber.app.di.OnlineTranslation
import com.mitavik.mobile.textgrabber.app.interactor.camera.CameraModeInteractor
import com.mitavik.mobile.textgrabber.app.interactor.camera.CameraRealtimeRecognitionInteractor
import com.mitavik.mobile.textgrabber.app.interactor.camera.CameraRealtimeTranslationInteractor
import com.mitavik.mobile.textgrabber.app.interactor.note.NoteInteractor
import com.mitavik.mobile.textgrabber.app.interactor.premium.PremiumInteractor
import com.mitavik.mobile.textgrabber.app.interactor.premium.trial.TrialInteractor
import com.mitavik.mobile.textgrabber.app.interactor.translate.matching.MatcherLanguagesInteractor
import com.mitavik.mobile.textgrabber.app.router.Router
import com.mitavik.mobile.textgrabber.app.rx.SchedulerProvider

import javax.inject.Inject

/**
 * All dependencies for State machine
 */
class StateMachineDependencies @Inject constructor(
        val cameraModeInteractor: CameraModeInteractor,
        val analyticsTracker: AnalyticsTracker,
        val router: Router,
        val recognizePreferences: RecognizePreferences,
        val cameraRealtimeRecognitionInteractor: CameraRealtimeRecognitionInteractor,
        val schedulerProvider: SchedulerProvider,
        @OfflineTranslation val offlineRttInteractor: CameraRealtimeTranslationInteractor,
        @OnlineTranslation val onlineRttInteractor: CameraRealtimeTranslationInteractor,
        val noteInteractor: NoteInteractor,
        val networkStatus: NetworkStatus,
        val matcherLanguagesInteractor: MatcherLanguagesInteractor,
        val premiumInteractor: PremiumInteractor,
        val trialInteractor: TrialInteractor,
        val cameraPreferences: CameraPreferences
)
