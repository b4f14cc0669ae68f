package com.mitavik.mobile.textgrabber.app.ui.presentation.recognize_language;

import com.mitavik.mobile.textgrabber.app.data.preference.languages_for_recognize.RecognizePreferences;
import com.mitavik.mobile.textgrabber.app.interactor.analytics.AnalyticsInteractor;
import com.mitavik.mobile.textgrabber.app.router.Router;

import toothpick.Factory;
import toothpick.Scope;

public final class RecognizeLanguagePresenter__Factory implements Factory<RecognizeLanguagePresenter> {
  @Override
  public RecognizeLanguagePresenter b(Scope scope) {
    return new RecognizeLanguagePresenter(scope.a(Router.class), scope.a(RecognizePreferences.class), scope.a(RecognizePreferences.class), scope.a(AnalyticsInteractor.class), scope.a(RecognizePreferences.class));
  }

  @Override
  public Scope f(Scope scope) {
    return scope;
  }

  @Override
  public boolean e() {
    return false;
  }

  @Override
  public boolean c() {
    return false;
  }

  @Override
  public boolean a() {
    return false;
  }

  @Override
  public boolean g() {
    return false;
  }

  @Override
  public boolean d() {
    return false;
  }
}
