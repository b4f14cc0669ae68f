/*
 * Builds a PremiumConfiguratorImpl for a Toothpick scope. It takes five constructor arguments from
 * the scope by class through a(), in the order the constructor declares them. Every boolean method
 * here returns false, and f returns the scope it receives.
 */
package com.mitavik.mobile.textgrabber.app.modules.premium;

import com.mitavik.mobile.textgrabber.app.data.keys.ThirdPartyApiKeys;
import com.mitavik.mobile.textgrabber.app.data.preference.ConfigurablePreferences;
import com.mitavik.mobile.textgrabber.app.data.repository.PremiumRepository;
import com.mitavik.mobile.textgrabber.app.interactor.analytics.AnalyticsInteractor;
import com.mitavik.mobile.textgrabber.app.interactor.premium.billing.migration.PaidAppMigrationInteractor;

import toothpick.Factory;
import toothpick.Scope;

public final class PremiumConfiguratorImpl__Factory implements Factory {
  @Override
  public Object b(Scope scope) {
    // The argument order must match the PremiumConfiguratorImpl constructor, and each call to b
    // creates a new object.
    return new PremiumConfiguratorImpl(scope.a(PremiumRepository.class), scope.a(ConfigurablePreferences.class), scope.a(AnalyticsInteractor.class), scope.a(PaidAppMigrationInteractor.class), scope.a(ThirdPartyApiKeys.class));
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
