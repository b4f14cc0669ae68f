/*
 * Toothpick factory that builds AnalyticsInteractorImpl by resolving its thirteen collaborators
 * from the given scope and passing them to the constructor. Resolution runs in declaration order,
 * so the first dependency that cannot be resolved stops construction before the constructor runs.
 * Some dependencies, such as StartApplicationEventInteractor, are built through their own
 * factories, so one call can cascade through further object creation.
 */
package com.mitavik.mobile.textgrabber.app.interactor.analytics;

import com.mitavik.mobile.analytics.appsflyer.interactor.AppsFlyerInteractor;
import com.mitavik.mobile.analytics.crashlytics.interactor.CrashlyticsInteractor;
import com.mitavik.mobile.analytics.firebase.interactor.FirebaseAnalyticsInteractor;
import com.mitavik.mobile.analytics.google.interactor.GoogleAnalyticsInteractor;
import com.mitavik.mobile.analytics.onesignal.interactor.OneSignalInteractor;
import com.mitavik.mobile.branch.interactor.BranchInteractor;
import com.mitavik.mobile.gdpr.data.preferences.GdprPreferences;
import com.mitavik.mobile.textgrabber.app.data.preference.Preference;
import com.mitavik.mobile.textgrabber.app.interactor.analytics.events.ConversionEventInteractor;
import com.mitavik.mobile.textgrabber.app.interactor.analytics.events.PurchaseEventInteractor;
import com.mitavik.mobile.textgrabber.app.interactor.analytics.events.StartApplicationEventInteractor;

import toothpick.Factory;
import toothpick.Scope;

public final class AnalyticsInteractorImpl__Factory implements Factory<AnalyticsInteractorImpl> {

  @Override public AnalyticsInteractorImpl createInstance(Scope scope) {
    // Each lookup searches this scope and then its parents. A type with neither a binding nor a
    // factory makes getInstance throw.
    GdprPreferences gdprPreferences = scope.getInstance(GdprPreferences.class);
    FirebaseAnalyticsInteractor firebaseAnalyticsInteractor = scope.getInstance(FirebaseAnalyticsInteractor.class);
    GoogleAnalyticsInteractor googleAnalyticsInteractor = scope.getInstance(GoogleAnalyticsInteractor.class);
    AppsFlyerInteractor appsFlyerInteractor = scope.getInstance(AppsFlyerInteractor.class);
    CrashlyticsInteractor crashlyticsInteractor = scope.getInstance(CrashlyticsInteractor.class);
    BranchInteractor branchInteractor = scope.getInstance(BranchInteractor.class);
    OneSignalInteractor oneSignalInteractor = scope.getInstance(OneSignalInteractor.class);
    StartApplicationEventInteractor startApplicationEventInteractor = scope.getInstance(StartApplicationEventInteractor.class);
    PurchaseEventInteractor purchaseEventInteractor = scope.getInstance(PurchaseEventInteractor.class);
    AnalyticsLanguage analyticsLanguage = scope.getInstance(AnalyticsLanguage.class);
    AnalyticsCamera2 analyticsCamera2 = scope.getInstance(AnalyticsCamera2.class);
    Preference preference = scope.getInstance(Preference.class);
    ConversionEventInteractor conversionEventInteractor = scope.getInstance(ConversionEventInteractor.class);
    // Every call builds a fresh instance. The factory itself caches nothing, so sharing depends on
    // how the scope binds the type.
    return new AnalyticsInteractorImpl(gdprPreferences, firebaseAnalyticsInteractor, googleAnalyticsInteractor, appsFlyerInteractor, crashlyticsInteractor, branchInteractor, oneSignalInteractor, startApplicationEventInteractor, purchaseEventInteractor, analyticsLanguage, analyticsCamera2, preference, conversionEventInteractor);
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
   * Returning the incoming scope unchanged keeps creation in the requesting scope rather than
   * moving it to another one.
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
