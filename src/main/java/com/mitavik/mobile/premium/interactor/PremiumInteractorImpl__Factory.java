/*
 * Builds PremiumInteractorImpl for the Toothpick container. The building method asks the scope for
 * the promocode, billing and distribution interactors and the premium configurator, then passes
 * them to the constructor in that order. Each call creates a new instance, while the other methods
 * return fixed answers.
 */
package com.mitavik.mobile.premium.interactor;

import toothpick.Factory;
import toothpick.Scope;

public final class PremiumInteractorImpl__Factory implements Factory {

  /**
   * Each lookup is keyed by the same class it is cast to; the casts from the scope's Object result
   * are what the suppression covers.
   */
  @SuppressWarnings("unchecked")
  @Override public Object b(Scope scope) {
    com.mitavik.mobile.premium.interactor.promocode.PromocodeInteractor targetPromocodeInteractor = (com.mitavik.mobile.premium.interactor.promocode.PromocodeInteractor) scope.a(com.mitavik.mobile.premium.interactor.promocode.PromocodeInteractor.class);
    com.mitavik.mobile.premium.interactor.billing.BillingInteractor targetBillingInteractor = (com.mitavik.mobile.premium.interactor.billing.BillingInteractor) scope.a(com.mitavik.mobile.premium.interactor.billing.BillingInteractor.class);
    com.mitavik.mobile.premium.interactor.distribution.DistributionInteractor targetDistributionInteractor = (com.mitavik.mobile.premium.interactor.distribution.DistributionInteractor) scope.a(com.mitavik.mobile.premium.interactor.distribution.DistributionInteractor.class);
    com.mitavik.mobile.premium.PremiumConfigurator targetConfigurator = (com.mitavik.mobile.premium.PremiumConfigurator) scope.a(com.mitavik.mobile.premium.PremiumConfigurator.class);
    return new PremiumInteractorImpl(targetPromocodeInteractor, targetBillingInteractor, targetDistributionInteractor, targetConfigurator);
  }

  /**
   * This method and d, e, g and a each return false unconditionally.
   */
  @Override public boolean c() {
    return false;
  }

  @Override public boolean d() {
    return false;
  }

  @Override public boolean e() {
    return false;
  }

  @Override public boolean g() {
    return false;
  }

  @Override public boolean a() {
    return false;
  }

  /**
   * Returns the scope it receives, unchanged.
   */
  @Override public Scope f(Scope scope) {
    return scope;
  }

}
