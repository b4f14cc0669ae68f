package com.mitavik.mobile.textgrabber.app.interactor.app;

import android.content.Context;

import com.mitavik.mobile.analytics.onesignal.interactor.OneSignalInteractor;
import com.mitavik.mobile.branch.BranchDelegator;
import com.mitavik.mobile.gdpr.data.preferences.GdprPreferences;
import com.mitavik.mobile.textgrabber.app.data.app.AppActivityProvider;
import com.mitavik.mobile.textgrabber.app.data.preference.intro.IntroPreferences;

import toothpick.Factory;
import toothpick.Scope;

public final class AppInteractorImpl__Factory implements Factory {
  @Override
  public Object b(Scope scope) {
    return new AppInteractorImpl(
        scope.a(Context.class),
        scope.a(GdprPreferences.class),
        scope.a(IntroPreferences.class),
        scope.a(AppActivityProvider.class),
        scope.a(BranchDelegator.class),
        scope.a(OneSignalInteractor.class));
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
