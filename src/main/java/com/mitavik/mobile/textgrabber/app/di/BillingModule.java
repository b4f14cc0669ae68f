/*
 * Registers the billing, premium, trial and paid-app migration types with Toothpick, mapping each
 * interface to its implementation. Installing the module in a scope makes these bindings visible
 * to that scope and its children. Most are singletons, so every injection point in that scope
 * shares one instance and whatever state it holds.
 */
package com.mitavik.mobile.textgrabber.app.di;

import com.mitavik.mobile.premium.interactor.PremiumInteractor;
import com.mitavik.mobile.premium.interactor.PremiumInteractorImpl;
import com.mitavik.mobile.premium.interactor.billing.BillingInteractor;
import com.mitavik.mobile.premium.interactor.billing.BillingInteractorImpl;
import com.mitavik.mobile.premium.interactor.billing.lifetime.LifetimeInteractor;
import com.mitavik.mobile.premium.interactor.billing.lifetime.LifetimeInteractorImpl;
import com.mitavik.mobile.premium.interactor.billing.subscription.SubscriptionInteractor;
import com.mitavik.mobile.premium.interactor.billing.subscription.SubscriptionInteractorImpl;
import com.mitavik.mobile.textgrabber.app.data.preference.migration.SettingsMigratePreferences;
import com.mitavik.mobile.textgrabber.app.data.preference.migration.SettingsMigratePreferencesImpl;
import com.mitavik.mobile.textgrabber.app.data.preference.trial.TrialPreference;
import com.mitavik.mobile.textgrabber.app.data.preference.trial.TrialPreferencesImpl;
import com.mitavik.mobile.textgrabber.app.data.repository.PremiumRepository;
import com.mitavik.mobile.textgrabber.app.interactor.premium.billing.migration.PaidAppMigrationInteractor;
import com.mitavik.mobile.textgrabber.app.interactor.premium.billing.migration.PaidAppMigrationInteractorImpl;
import com.mitavik.mobile.textgrabber.app.interactor.premium.trial.TrialInteractor;
import com.mitavik.mobile.textgrabber.app.interactor.premium.trial.TrialInteractorImpl;

import toothpick.config.Module;

/**
 * Bindings live in an instance initializer, so they are registered when the module object is
 * constructed, before it is installed in any scope.
 */
public final class BillingModule extends Module {
    {
        // Subscription and lifetime interactors are bound without singleton(), so each injection
        // receives a new instance, and state kept in one is not seen by another.
        bind(SubscriptionInteractor.class)
                .to(SubscriptionInteractorImpl.class);
        bind(LifetimeInteractor.class)
                .to(LifetimeInteractorImpl.class);
        bind(BillingInteractor.class).to(BillingInteractorImpl.class).singleton();
        bind(PremiumInteractor.class).to(PremiumInteractorImpl.class).singleton();
        bind(TrialInteractor.class).to(TrialInteractorImpl.class).singleton();
        bind(TrialPreference.class).to(TrialPreferencesImpl.class).singleton();
        bind(SettingsMigratePreferences.class).to(SettingsMigratePreferencesImpl.class).singleton();
        bind(PaidAppMigrationInteractor.class).to(PaidAppMigrationInteractorImpl.class).singleton();
        // Binds the concrete class to itself, so it is created as one shared instance rather than
        // one per request.
        bind(PremiumRepository.class).singleton();
    }
}
