/*
 * Creates an ActionStorePresenter from a Scope. b passes six classes to scope.a and hands the
 * results to the constructor, f returns the incoming scope, and the five boolean overrides return
 * false.
 */
package com.mitavik.mobile.textgrabber.app.ui.presentation.store;

import com.mitavik.mobile.premium.interactor.PremiumInteractor;
import com.mitavik.mobile.premium.interactor.billing.BillingInteractor;
import com.mitavik.mobile.rxjava.SchedulerProvider;
import com.mitavik.mobile.textgrabber.app.interactor.analytics.AnalyticsInteractor;
import com.mitavik.mobile.textgrabber.app.interactor.network.NetworkInteractor;
import com.mitavik.mobile.textgrabber.app.router.Router;

import toothpick.Factory;
import toothpick.Scope;

public final class ActionStorePresenter__Factory implements Factory<ActionStorePresenter> {
  @Override
  public ActionStorePresenter b(Scope scope) {
    // Arguments follow the constructor's order, with SchedulerProvider first and Router last, so
    // reordering the parameters there needs the same change here.
    return new ActionStorePresenter(scope.a(SchedulerProvider.class), scope.a(PremiumInteractor.class), scope.a(BillingInteractor.class), scope.a(AnalyticsInteractor.class), scope.a(NetworkInteractor.class), scope.a(Router.class));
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
