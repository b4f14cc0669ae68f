/*
 * Builds RecognizeLanguagePresenter for Toothpick. createInstance takes the presenter's
 * dependencies from the scope it is given, getTargetScope keeps that same scope, and every
 * annotation check returns false.
 */
package com.mitavik.mobile.textgrabber.app.ui.presentation.recognize_language;

import com.mitavik.mobile.textgrabber.app.data.preference.languages_for_recognize.RecognizePreferences;
import com.mitavik.mobile.textgrabber.app.router.Router;

import toothpick.Factory;
import toothpick.Scope;

public final class RecognizeLanguagePresenter__Factory implements Factory<RecognizeLanguagePresenter> {
  @Override
  public RecognizeLanguagePresenter createInstance(Scope scope) {
    // The second and third constructor arguments come from two separate RecognizePreferences
    // lookups in the same scope.
    return new RecognizeLanguagePresenter(scope.getInstance(Router.class), scope.getInstance(RecognizePreferences.class), scope.getInstance(RecognizePreferences.class));
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }

  @Override
  public boolean hasProvidesSingletonInScopeAnnotation() {
    return false;
  }

  public boolean c() {
    return false;
  }

  public boolean a() {
    return false;
  }

  public boolean g() {
    return false;
  }

  @Override
  public boolean hasScopeAnnotation() {
    return false;
  }
}
