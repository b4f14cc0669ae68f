/*
 * Factory that constructs an OnlineRealtimeTranslationInteractor from a translate interactor, a
 * realtime recognition interactor and a scheduler provider, all obtained from the passed scope. It
 * mirrors the offline factory except for the qualifier string and the class it builds.
 */
package com.mitavik.mobile.textgrabber.app.interactor.recognize.rtt;

import com.mitavik.mobile.rxjava.SchedulerProvider;
import com.mitavik.mobile.textgrabber.app.interactor.recognize.rtr.RealtimeRecognitionInteractor;
import com.mitavik.mobile.textgrabber.app.interactor.translate.TranslateInteractor;

import toothpick.Factory;
import toothpick.Scope;

public final class OnlineRealtimeTranslationInteractor__Factory implements Factory {
  @Override
  public Object b(Scope scope) {
    // Only the TranslateInteractor request carries a name string, the OnlineTranslation one; it is
    // what keeps this interactor off the offline translator.
    return new OnlineRealtimeTranslationInteractor(
        scope.c(TranslateInteractor.class, "com.mitavik.mobile.textgrabber.app.di.OnlineTranslation"),
        scope.a(RealtimeRecognitionInteractor.class),
        scope.a(SchedulerProvider.class));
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
    // The given scope is returned as is.
    return scope;
  }

  @Override
  public boolean g() {
    return false;
  }
}
