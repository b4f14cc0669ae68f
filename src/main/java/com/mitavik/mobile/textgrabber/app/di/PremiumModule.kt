/*
 * Toothpick module for premium features: it binds billing, subscription, lifetime, trial and
 * paid-app migration interactors, plus trial and migration preferences, to their implementations.
 * Subscription and lifetime interactors are the only bindings here without a shared instance;
 * every other binding yields one instance per scope.
 */
package com.mitavik.mobile.textgrabber.app.di

import com.mitavik.mobile.textgrabber.app.data.preference.migration.SettingsMigratePreferences
import com.mitavik.mobile.textgrabber.app.data.preference.migration.SettingsMigratePreferencesImpl
import com.mitavik.mobile.textgrabber.app.data.preference.trial.TrialPreference
import com.mitavik.mobile.textgrabber.app.data.preference.trial.TrialPreferencesImpl
import com.mitavik.mobile.textgrabber.app.interactor.premium.PremiumInteractor
import com.mitavik.mobile.textgrabber.app.interactor.premium.PremiumInteractorImpl
import com.mitavik.mobile.textgrabber.app.interactor.premium.billing.BillingInteractor
import com.mitavik.mobile.textgrabber.app.interactor.premium.billing.BillingInteractorImpl
import com.mitavik.mobile.textgrabber.app.interactor.premium.billing.lifetime.LifetimeInteractor
import com.mitavik.mobile.textgrabber.app.interactor.premium.billing.lifetime.LifetimeInteractorImpl
import com.mitavik.mobile.textgrabber.app.interactor.premium.billing.migration.PaidAppMigrationInteractor
import com.mitavik.mobile.textgrabber.app.interactor.premium.billing.migration.PaidAppMigrationInteractorImpl
import com.mitavik.mobile.textgrabber.app.interactor.premium.billing.subscription.SubscriptionInteractor
import com.mitavik.mobile.textgrabber.app.interactor.premium.billing.subscription.SubscriptionInteractorImpl
import com.mitavik.mobile.textgrabber.app.interactor.premium.trial.TrialInteractor
import com.mitavik.mobile.textgrabber.app.interactor.premium.trial.TrialInteractorImpl

import toothpick.config.Module

class PremiumModule : Module() {

    init {
        // instancesInScope creates a new object on every injection, built inside this module's
        // scope, so two consumers of SubscriptionInteractor or LifetimeInteractor get separate
        // instances with separate state.
        bind(SubscriptionInteractor::class.java).to(SubscriptionInteractorImpl::class.java).instancesInScope()
        bind(LifetimeInteractor::class.java).to(LifetimeInteractorImpl::class.java).instancesInScope()
        // BillingInteractor and PremiumInteractor are singletons, so any state they keep is shared
        // by every consumer in the scope.
        bind(BillingInteractor::class.java).to(BillingInteractorImpl::class.java).singletonInScope()
        bind(PremiumInteractor::class.java).to(PremiumInteractorImpl::class.java).singletonInScope()

        bind(TrialInteractor::class.java).to(TrialInteractorImpl::class.java).singletonInScope()
        bind(TrialPreference::class.java).to(TrialPreferencesImpl::class.java).singletonInScope()
        // Same binding as in PreferencesModule, so either module yields
        // SettingsMigratePreferencesImpl for this interface.
        bind(SettingsMigratePreferences::class.java).to(SettingsMigratePreferencesImpl::class.java).singletonInScope()

        bind(PaidAppMigrationInteractor::class.java).to(PaidAppMigrationInteractorImpl::class.java).singletonInScope()
    }

}
