/*
 * Creates a SettingsPresenter from a Scope. b passes ten classes to scope.a and gives the results
 * to the constructor, f returns the scope it receives unchanged, and the five boolean overrides
 * all return false.
 */
package com.mitavik.mobile.textgrabber.app.ui.presentation.settings;

import com.mitavik.mobile.analytics.onesignal.interactor.OneSignalInteractor;
import com.mitavik.mobile.gdpr.data.preferences.GdprPreferences;
import com.mitavik.mobile.premium.interactor.PremiumInteractor;
import com.mitavik.mobile.rxjava.SchedulerProvider;
import com.mitavik.mobile.textgrabber.app.data.preference.Preference;
import com.mitavik.mobile.textgrabber.app.data.preference.camera.CameraPreferences;
import com.mitavik.mobile.textgrabber.app.data.resource.ResourceProvider;
import com.mitavik.mobile.textgrabber.app.interactor.analytics.AnalyticsInteractor;
import com.mitavik.mobile.textgrabber.app.interactor.premium.trial.TrialInteractor;
import com.mitavik.mobile.textgrabber.app.router.Router;

import toothpick.Factory;
import toothpick.Scope;

public final class SettingsPresenter__Factory implements Factory<SettingsPresenter> {
  @Override
  public SettingsPresenter b(Scope scope) {
    // Each argument is the result of scope.a for one class, listed in the order the
    // SettingsPresenter constructor declares them, from Router through OneSignalInteractor.
    return new SettingsPresenter(scope.a(Router.class), scope.a(ResourceProvider.class), scope.a(Preference.class), scope.a(CameraPreferences.class), scope.a(PremiumInteractor.class), scope.a(TrialInteractor.class), scope.a(GdprPreferences.class), scope.a(SchedulerProvider.class), scope.a(AnalyticsInteractor.class), scope.a(OneSignalInteractor.class));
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
