/*
 * Toothpick factory that builds an AppInteractorImpl from six dependencies taken from the scope it
 * is handed. createInstance does the construction, and the flag methods answer the framework's
 * questions about how that instance is bound. Because getTargetScope hands back its argument, the
 * object is created in whichever scope asked for it.
 */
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
  public Object createInstance(Scope scope) {
    // Each getInstance call must match the constructor's parameter order; swapping two lookups of
    // different types would not compile, but the order here is what the constructor expects.
    return new AppInteractorImpl(
        scope.getInstance(Context.class),
        scope.getInstance(GdprPreferences.class),
        scope.getInstance(IntroPreferences.class),
        scope.getInstance(AppActivityProvider.class),
        scope.getInstance(BranchDelegator.class),
        scope.getInstance(OneSignalInteractor.class));
  }

  @Override
  public boolean hasScopeAnnotation() {
    // False reports that the created class carries no scope annotation.
    return false;
  }

  @Override
  public boolean hasProvidesSingletonInScopeAnnotation() {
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
    // Returns the requesting scope itself rather than a parent, so no scope walk happens before
    // creation.
    return scope;
  }

  public boolean g() {
    return false;
  }
}
