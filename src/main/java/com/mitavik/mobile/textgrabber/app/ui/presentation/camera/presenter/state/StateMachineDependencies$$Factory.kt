/*
 * Builds a StateMachineDependencies for Toothpick by pulling each of its fourteen constructor
 * arguments from the given scope and passing them in declaration order. The offline and online
 * translation interactors share the CameraRealtimeTranslationInteractor type and are told apart
 * only by qualifier name strings. The factory reports neither a scope annotation nor a
 * singleton-in-scope annotation, so the created instance is not bound to a particular scope by
 * this factory.
 */
package com.mitavik.mobile.textgrabber.app.ui.presentation.camera.presenter.state

import com.mitavik.mobile.textgrabber.app.analytics.AnalyticsTracker
import com.mitavik.mobile.textgrabber.app.data.network.NetworkStatus
import com.mitavik.mobile.textgrabber.app.data.preference.CameraPreferences
import com.mitavik.mobile.textgrabber.app.data.preference.languages_for_recognize.RecognizePreferences
import com.mitavik.mobile.textgrabber.app.interactor.camera.CameraModeInteractor
import com.mitavik.mobile.textgrabber.app.interactor.camera.CameraRealtimeRecognitionInteractor
import com.mitavik.mobile.textgrabber.app.interactor.camera.CameraRealtimeTranslationInteractor
import com.mitavik.mobile.textgrabber.app.interactor.note.NoteInteractor
import com.mitavik.mobile.textgrabber.app.interactor.premium.PremiumInteractor
import com.mitavik.mobile.textgrabber.app.interactor.premium.trial.TrialInteractor
import com.mitavik.mobile.textgrabber.app.interactor.translate.matching.MatcherLanguagesInteractor
import com.mitavik.mobile.textgrabber.app.router.Router
import com.mitavik.mobile.textgrabber.app.rx.SchedulerProvider

import toothpick.Factory
import toothpick.Scope

// Toothpick resolves factories by the "$$Factory" class name suffix
class `StateMachineDependencies$$Factory` : Factory<StateMachineDependencies> {
  @Suppress("UNCHECKED_CAST")
  override fun createInstance(scope: Scope): StateMachineDependencies {
    // getTargetScope returns the passed scope unchanged, so every lookup below runs against the
    // caller's scope.
    val targetScope = getTargetScope(scope)
    val cameraModeInteractor = targetScope.getInstance(CameraModeInteractor::class.java)
    val analyticsTracker = targetScope.getInstance(com.mitavik.mobile.textgrabber.app.analytics.AnalyticsTracker::class.java)
    val router = targetScope.getInstance(com.mitavik.mobile.textgrabber.app.router.Router::class.java)
    val recognizePreferences = targetScope.getInstance(RecognizePreferences::class.java)
    val cameraRealtimeRecognitionInteractor = targetScope.getInstance(CameraRealtimeRecognitionInteractor::class.java)
    val schedulerProvider = targetScope.getInstance(com.mitavik.mobile.textgrabber.app.rx.SchedulerProvider::class.java)
    // The name must equal the fully qualified name of the OfflineTranslation annotation used on
    // the constructor parameter; any other string looks up a different binding.
    val offlineRttInteractor = targetScope.getInstance(CameraRealtimeTranslationInteractor::class.java, "com.mitavik.mobile.textgrabber.app.di.OfflineTranslation")
    // Same rule for OnlineTranslation; swapping this string with the one above would still compile
    // but give each slot the other interactor.
    val onlineRttInteractor = targetScope.getInstance(CameraRealtimeTranslationInteractor::class.java, "com.mitavik.mobile.textgrabber.app.di.OnlineTranslation")
    val noteInteractor = targetScope.getInstance(NoteInteractor::class.java)
    val networkStatus = targetScope.getInstance(NetworkStatus::class.java)
    val matcherLanguagesInteractor = targetScope.getInstance(MatcherLanguagesInteractor::class.java)
    val premiumInteractor = targetScope.getInstance(PremiumInteractor::class.java)
    val trialInteractor = targetScope.getInstance(TrialInteractor::class.java)
    val cameraPreferences = targetScope.getInstance(CameraPreferences::class.java)
    // Arguments must follow the StateMachineDependencies constructor order; the two translation
    // interactors share a type, so exchanging their positions would also compile silently.
    return StateMachineDependencies(cameraModeInteractor, analyticsTracker, router, recognizePreferences, cameraRealtimeRecognitionInteractor, schedulerProvider, offlineRttInteractor, onlineRttInteractor, noteInteractor, networkStatus, matcherLanguagesInteractor, premiumInteractor, trialInteractor, cameraPreferences)
  }

  override fun getTargetScope(scope: Scope): Scope {
    return scope
  }

  /**
   * False means the StateMachineDependencies class carries no scope annotation for Toothpick to
   * honour.
   */
  override fun hasScopeAnnotation(): Boolean {
    return false
  }

  /**
   * False means Toothpick is not told to keep one shared instance of StateMachineDependencies in
   * the scope.
   */
  override fun hasProvidesSingletonInScopeAnnotation(): Boolean {
    return false
  }

}
