/*
 * Declares the Toothpick bindings for the premium feature, so that constructor injection can
 * resolve each interface to its implementation. The host app passes in the configurator
 * implementation as a class, and the module binds every other piece itself. Each binding is a
 * singleton, so all consumers in a scope share one instance and any state that instance holds.
 */
package com.mitavik.mobile.premium.di

import com.mitavik.mobile.premium.PremiumConfigurator
import com.mitavik.mobile.premium.data.repository.PromocodeRepository
import com.mitavik.mobile.premium.data.repository.PromocodeRepositoryImpl
import com.mitavik.mobile.premium.data.source.preferences.promocode.PromocodeAttemptPreferences
import com.mitavik.mobile.premium.data.source.preferences.promocode.PromocodeAttemptPreferencesImpl
import com.mitavik.mobile.premium.interactor.distribution.DistributionInteractor
import com.mitavik.mobile.premium.interactor.distribution.DistributorInteractorImpl
import com.mitavik.mobile.premium.interactor.promocode.PromocodeInteractor
import com.mitavik.mobile.premium.interactor.promocode.PromocodeInteractorImpl
import com.mitavik.mobile.premium.interactor.promocode.local.LocalInteractor
import com.mitavik.mobile.premium.interactor.promocode.local.LocalInteractorImpl
import com.mitavik.mobile.premium.interactor.promocode.server.ServerInteractor
import com.mitavik.mobile.premium.interactor.promocode.server.ServerInteractorImpl

import toothpick.config.Module

class PremiumModule(premiumConfigurator: Class<out PremiumConfigurator>) : Module() {

    init {
        // Binding to a class rather than an instance means Toothpick creates the object and
        // injects its constructor.
        bind(PremiumConfigurator::class.java).to(premiumConfigurator).singleton()
        bind(DistributionInteractor::class.java).to(DistributorInteractorImpl::class.java)
            .singleton()
        bind(PromocodeRepository::class.java).to(PromocodeRepositoryImpl::class.java).singleton()
        // The constructor of this implementation needs a Context, which must be resolvable from
        // the scope this module is installed in.
        bind(PromocodeAttemptPreferences::class.java).to(PromocodeAttemptPreferencesImpl::class.java)
            .singleton()
        bind(PromocodeInteractor::class.java).to(PromocodeInteractorImpl::class.java).singleton()
        bind(LocalInteractor::class.java).to(LocalInteractorImpl::class.java).singleton()
        bind(ServerInteractor::class.java).to(ServerInteractorImpl::class.java).singleton()
    }
}
