/*
 * Builds PremiumInteractorImpl for the Toothpick injector by pulling its two dependencies from the
 * scope it is given.
 */
package com.mitavik.mobile.textgrabber.app.interactor.premium

import com.mitavik.mobile.textgrabber.app.data.preference.DebugPreferences
import com.mitavik.mobile.textgrabber.app.interactor.premium.billing.BillingInteractor
import toothpick.Factory
import toothpick.Scope

class `PremiumInteractorImpl$$Factory` : Factory<PremiumInteractorImpl> {
  override fun getTargetScope(scope: Scope) = scope

  override fun createInstance(scope: Scope): PremiumInteractorImpl {
    val targetScope = getTargetScope(scope)
    // Dependencies are fetched in constructor order, billing first and then debug preferences.
    val p0 = targetScope.getInstance(BillingInteractor::class.java)
    val p1 = targetScope.getInstance(DebugPreferences::class.java)
    return PremiumInteractorImpl(p0, p1)
  }

  /**
   * Both flags are false: the class declares no scope annotation and asks for no singleton in the
   * scope.
   */
  override fun hasScopeAnnotation() = false

  override fun hasProvidesSingletonInScopeAnnotation() = false

}
