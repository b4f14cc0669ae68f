/*
 * Builds BillingInteractorImpl for the Toothpick container. The building method asks the scope for
 * the scheduler provider, the subscription and lifetime interactors and the premium configurator,
 * then passes them to the constructor in that order. A fresh instance results from every call,
 * while the other methods return fixed answers.
 */
package com.mitavik.mobile.premium.interactor.billing;

import toothpick.Factory;
import toothpick.Scope;

public final class BillingInteractorImpl__Factory implements Factory {

  /**
   * Each dependency is looked up by the class it is cast to; the suppression covers these casts
   * from the scope's Object result.
   */
  @SuppressWarnings("unchecked")
  @Override public Object b(Scope scope) {
    com.mitavik.mobile.rxjava.SchedulerProvider targetSchedulerProvider = (com.mitavik.mobile.rxjava.SchedulerProvider) scope.a(com.mitavik.mobile.rxjava.SchedulerProvider.class);
    com.mitavik.mobile.premium.interactor.billing.subscription.SubscriptionInteractor targetSubscriptionInteractor = (com.mitavik.mobile.premium.interactor.billing.subscription.SubscriptionInteractor) scope.a(com.mitavik.mobile.premium.interactor.billing.subscription.SubscriptionInteractor.class);
    com.mitavik.mobile.premium.interactor.billing.lifetime.LifetimeInteractor targetLifetimeInteractor = (com.mitavik.mobile.premium.interactor.billing.lifetime.LifetimeInteractor) scope.a(com.mitavik.mobile.premium.interactor.billing.lifetime.LifetimeInteractor.class);
    com.mitavik.mobile.premium.PremiumConfigurator targetConfigurator = (com.mitavik.mobile.premium.PremiumConfigurator) scope.a(com.mitavik.mobile.premium.PremiumConfigurator.class);
    return new com.mitavik.mobile.premium.interactor.billing.BillingInteractorImpl(targetSchedulerProvider, targetSubscriptionInteractor, targetLifetimeInteractor, targetConfigurator);
  }

  /**
   * This method and d, e, g and a each return false regardless of state.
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
   * Hands back the given scope without change.
   */
  @Override public Scope f(Scope scope) {
    return scope;
  }

}
