/*
 * Creates BillingInteractorImpl for Toothpick by resolving its scheduler provider and its
 * subscription, migration and lifetime interactors from the given scope.
 */
package com.mitavik.mobile.textgrabber.app.interactor.premium.billing

import com.mitavik.mobile.textgrabber.app.interactor.premium.billing.lifetime.LifetimeInteractor
import com.mitavik.mobile.textgrabber.app.interactor.premium.billing.migration.PaidAppMigrationInteractor
import com.mitavik.mobile.textgrabber.app.interactor.premium.billing.subscription.SubscriptionInteractor
import com.mitavik.mobile.textgrabber.app.rx.SchedulerProvider
import toothpick.Factory
import toothpick.Scope

class `BillingInteractorImpl$$Factory` : Factory<BillingInteractorImpl> {
  /**
   * Returns the given scope unchanged, so all four dependencies come from the caller's scope.
   */
  override fun getTargetScope(scope: Scope) = scope

  override fun createInstance(scope: Scope): BillingInteractorImpl {
    val targetScope = getTargetScope(scope)
    // Fetched in the order of the constructor's parameters, which the final call relies on.
    val p0 = targetScope.getInstance(SchedulerProvider::class.java)
    val p1 = targetScope.getInstance(SubscriptionInteractor::class.java)
    val p2 = targetScope.getInstance(PaidAppMigrationInteractor::class.java)
    val p3 = targetScope.getInstance(LifetimeInteractor::class.java)
    return BillingInteractorImpl(p0, p1, p2, p3)
  }

  /**
   * Both flags are false: no scope annotation and no singleton-in-scope request are declared for
   * this class.
   */
  override fun hasScopeAnnotation() = false

  override fun hasProvidesSingletonInScopeAnnotation() = false

}
