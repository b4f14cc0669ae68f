package com.mitavik.mobile.textgrabber.app.ui.presentation.camera.presenter.state;

import com.mitavik.mobile.premium.interactor.PremiumInteractor;
import com.mitavik.mobile.rxjava.SchedulerProvider;
import com.mitavik.mobile.textgrabber.app.data.preference.camera.CameraPreferences;
import com.mitavik.mobile.textgrabber.app.data.preference.languages_for_recognize.RecognizePreferences;
import com.mitavik.mobile.textgrabber.app.data.preference.languages_for_translate.dialog_prefs.OnlineLanguageDialogPreferencesImpl;
import com.mitavik.mobile.textgrabber.app.interactor.analytics.AnalyticsInteractor;
import com.mitavik.mobile.textgrabber.app.interactor.camera.CameraModeInteractor;
import com.mitavik.mobile.textgrabber.app.interactor.camera.CameraRealtimeRecognitionInteractor;
import com.mitavik.mobile.textgrabber.app.interactor.camera.CameraRealtimeTranslationInteractor;
import com.mitavik.mobile.textgrabber.app.interactor.network.NetworkInteractor;
import com.mitavik.mobile.textgrabber.app.interactor.note.NoteInteractor;
import com.mitavik.mobile.textgrabber.app.interactor.premium.trial.TrialInteractor;
import com.mitavik.mobile.textgrabber.app.interactor.translate.matching.MatcherLanguagesInteractor;
import com.mitavik.mobile.textgrabber.app.router.Router;

import toothpick.Factory;
import toothpick.Scope;

public final class StateMachineDependencies__Factory implements Factory {
  @Override
  public Object b(Scope scope) {
    return new StateMachineDependencies(scope.a(CameraModeInteractor.class), scope.a(AnalyticsInteractor.class), scope.a(Router.class), scope.a(RecognizePreferences.class), scope.a(CameraRealtimeRecognitionInteractor.class), scope.a(SchedulerProvider.class), scope.c(CameraRealtimeTranslationInteractor.class, "com.mitavik.mobile.textgrabber.app.di.OfflineTranslation"), scope.c(CameraRealtimeTranslationInteractor.class, "com.mitavik.mobile.textgrabber.app.di.OnlineTranslation"), scope.a(NoteInteractor.class), scope.a(NetworkInteractor.class), scope.a(MatcherLanguagesInteractor.class), scope.a(PremiumInteractor.class), scope.a(TrialInteractor.class), scope.a(CameraPreferences.class), scope.a(OnlineLanguageDialogPreferencesImpl.class));
  }
  @Override
  public boolean a() {
    return false;
  }
  @Override
  public boolean c() {
    return false;
  }
  @Override
  public boolean d() {
    return false;
  }
  @Override
  public boolean e() {
    return false;
  }
  @Override
  public Scope f(Scope scope) {
    return scope;
  }
  @Override
  public boolean g() {
    return false;
  }
}
