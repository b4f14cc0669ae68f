/*
 * Toothpick factory that builds StartApplicationEventInteractor from six dependencies looked up in
 * the given scope, passed in the constructor's parameter order. AnalyticsInteractorImpl__Factory
 * requests this type, so this creation runs as part of building the analytics interactor when no
 * other binding supplies it.
 */
package com.mitavik.mobile.textgrabber.app.interactor.analytics.events;

import com.mitavik.mobile.analytics.firebase.interactor.FirebaseAnalyticsInteractor;
import com.mitavik.mobile.analytics.google.interactor.GoogleAnalyticsInteractor;
import com.mitavik.mobile.textgrabber.app.data.preference.analytics.StartApplicationEventPreferences;
import com.mitavik.mobile.textgrabber.app.interactor.analytics.AnalyticsDate;
import com.mitavik.mobile.textgrabber.app.interactor.premium.billing.migration.PaidAppMigrationInteractor;
import com.mitavik.mobile.textgrabber.app.util.install.InstallInfo;

import toothpick.Factory;
import toothpick.Scope;

public final class StartApplicationEventInteractor__Factory implements Factory<StartApplicationEventInteractor> {

  @Override public StartApplicationEventInteractor createInstance(Scope scope) {
    GoogleAnalyticsInteractor analytics = scope.getInstance(GoogleAnalyticsInteractor.class);
    FirebaseAnalyticsInteractor firebaseAnalyticsInteractor = scope.getInstance(FirebaseAnalyticsInteractor.class);
    InstallInfo installInfo = scope.getInstance(InstallInfo.class);
    AnalyticsDate date = scope.getInstance(AnalyticsDate.class);
    // When BillingModule is installed in this scope or a parent, this resolves to the one shared
    // PaidAppMigrationInteractorImpl bound as a singleton there.
    PaidAppMigrationInteractor paidAppMigrationInteractor = scope.getInstance(PaidAppMigrationInteractor.class);
    StartApplicationEventPreferences preferences = scope.getInstance(StartApplicationEventPreferences.class);
    return new StartApplicationEventInteractor(analytics, firebaseAnalyticsInteractor, installInfo, date, paidAppMigrationInteractor, preferences);
  }

  @Override
  public boolean a() {
    return false;
  }

  @Override
  public boolean d() {
    return false;
  }

  @Override
  public boolean c() {
    return false;
  }

  @Override
  public boolean e() {
    return false;
  }

  /**
   * The instance is created in the scope passed in, the same one its dependencies were resolved
   * from.
   */
  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }

  @Override
  public boolean g() {
    return false;
  }
}
