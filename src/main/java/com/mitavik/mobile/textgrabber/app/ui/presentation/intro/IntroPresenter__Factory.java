/*
 * Builds an IntroPresenter for a Toothpick scope, taking the router, intro and GDPR preferences,
 * analytics interactor and app interactor from the scope by class through a(). The other methods
 * return constant false values, and f returns the scope passed in.
 */
package com.mitavik.mobile.textgrabber.app.ui.presentation.intro;

import com.mitavik.mobile.gdpr.data.preferences.GdprPreferences;
import com.mitavik.mobile.textgrabber.app.data.preference.intro.IntroPreferences;
import com.mitavik.mobile.textgrabber.app.interactor.analytics.AnalyticsInteractor;
import com.mitavik.mobile.textgrabber.app.interactor.app.AppInteractor;
import com.mitavik.mobile.textgrabber.app.router.Router;

import toothpick.Factory;
import toothpick.Scope;

public final class IntroPresenter__Factory implements Factory {
  @Override
  public Object b(Scope scope) {
    // The argument order mirrors the IntroPresenter constructor, and each call yields a new
    // presenter.
    return new IntroPresenter(scope.a(Router.class), scope.a(IntroPreferences.class), scope.a(GdprPreferences.class), scope.a(AnalyticsInteractor.class), scope.a(AppInteractor.class));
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
