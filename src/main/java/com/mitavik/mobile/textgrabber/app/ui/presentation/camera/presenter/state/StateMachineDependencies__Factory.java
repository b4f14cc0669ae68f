/*
 * Creates StateMachineDependencies by pulling fourteen collaborators out of a Toothpick scope, and
 * builds a fresh object on each createInstance call. Its flag methods all return false, so the
 * factory neither binds the instance to a particular scope nor keeps it as a singleton.
 * getTargetScope hands back the caller's scope unchanged.
 */
package com.mitavik.mobile.textgrabber.app.ui.presentation.camera.presenter.state;

import com.mitavik.mobile.textgrabber.app.analytics.AnalyticsTracker;
import com.mitavik.mobile.textgrabber.app.data.network.NetworkStatus;
import com.mitavik.mobile.textgrabber.app.data.preference.CameraPreferences;
import com.mitavik.mobile.textgrabber.app.data.preference.languages_for_recognize.RecognizePreferences;
import com.mitavik.mobile.textgrabber.app.interactor.camera.CameraModeInteractor;
import com.mitavik.mobile.textgrabber.app.interactor.camera.CameraRealtimeRecognitionInteractor;
import com.mitavik.mobile.textgrabber.app.interactor.camera.CameraRealtimeTranslationInteractor;
import com.mitavik.mobile.textgrabber.app.interactor.note.NoteInteractor;
import com.mitavik.mobile.textgrabber.app.interactor.premium.PremiumInteractor;
import com.mitavik.mobile.textgrabber.app.interactor.premium.trial.TrialInteractor;
import com.mitavik.mobile.textgrabber.app.interactor.translate.matching.MatcherLanguagesInteractor;
import com.mitavik.mobile.textgrabber.app.router.Router;
import com.mitavik.mobile.textgrabber.app.rx.SchedulerProvider;

import toothpick.Factory;
import toothpick.Scope;

public final class StateMachineDependencies__Factory implements Factory {
  @Override
  public Object createInstance(Scope scope) {
    // The two CameraRealtimeTranslationInteractor bindings differ only by their qualifier names.
    // The OfflineTranslation one is passed seventh and the OnlineTranslation one eighth, so
    // swapping them here or in the constructor would exchange offline and online translation.
    // Every other argument must also stay in its constructor position.
    return new StateMachineDependencies(scope.getInstance(CameraModeInteractor.class), scope.getInstance(AnalyticsTracker.class), scope.getInstance(Router.class), scope.getInstance(RecognizePreferences.class), scope.getInstance(CameraRealtimeRecognitionInteractor.class), scope.getInstance(SchedulerProvider.class), scope.getInstance(CameraRealtimeTranslationInteractor.class, "com.mitavik.mobile.textgrabber.app.di.OfflineTranslation"), scope.getInstance(CameraRealtimeTranslationInteractor.class, "com.mitavik.mobile.textgrabber.app.di.OnlineTranslation"), scope.getInstance(NoteInteractor.class), scope.getInstance(NetworkStatus.class), scope.getInstance(MatcherLanguagesInteractor.class), scope.getInstance(PremiumInteractor.class), scope.getInstance(TrialInteractor.class), scope.getInstance(CameraPreferences.class));
  }
  @Override
  public boolean hasScopeAnnotation() {
    // False means the class carries no scope annotation, so Toothpick does not tie the created
    // instance to a specific scope.
    return false;
  }
  @Override
  public boolean hasProvidesSingletonInScopeAnnotation() {
    // False, so no single instance is kept for the scope.
    return false;
  }
  public boolean d() {
    return false;
  }
  public boolean e() {
    return false;
  }
  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }
  public boolean g() {
    return false;
  }
}
