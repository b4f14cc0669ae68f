/*
 * Builds a new OnboardingStorePresenter for the Toothpick injector by resolving its five
 * dependencies from the scope that requests it. The factory keeps no state, so each createInstance
 * call yields a separate presenter.
 */
package com.mitavik.mobile.textgrabber.app.ui.presentation.onboardingstore;

import com.mitavik.mobile.premium.interactor.PremiumInteractor;
import com.mitavik.mobile.premium.interactor.billing.BillingInteractor;
import com.mitavik.mobile.rxjava.SchedulerProvider;
import com.mitavik.mobile.textgrabber.app.interactor.analytics.AnalyticsInteractor;
import com.mitavik.mobile.textgrabber.app.router.Router;

import toothpick.Factory;
import toothpick.Scope;

public final class OnboardingStorePresenter__Factory implements Factory {
    /**
     * Each one-letter override in this class returns false unconditionally.
     */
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
    public Scope getTargetScope(Scope scope) {
        return scope;
    }

    @Override
    public boolean g() {
        return false;
    }

    @Override
    public Object createInstance(Scope scope) {
        // Dependencies are looked up at the moment of creation, in constructor-argument order, so
        // the presenter receives whatever the scope holds right then.
        return new OnboardingStorePresenter(scope.getInstance(SchedulerProvider.class), scope.getInstance(PremiumInteractor.class), scope.getInstance(BillingInteractor.class), scope.getInstance(AnalyticsInteractor.class), scope.getInstance(Router.class));
    }
}
