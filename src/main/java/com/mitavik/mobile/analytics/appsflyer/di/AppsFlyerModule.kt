/*
 * Toothpick module that binds the configurator to the class passed in, the tracker to itself and
 * the interactor to AppsFlyerInteractorImpl, each as a singleton in the installing scope.
 */
package com.mitavik.mobile.analytics.appsflyer.di

import com.mitavik.mobile.analytics.appsflyer.AppsFlyerConfigurator
import com.mitavik.mobile.analytics.appsflyer.data.AppsFlyerTracker
import com.mitavik.mobile.analytics.appsflyer.interactor.AppsFlyerInteractor
import com.mitavik.mobile.analytics.appsflyer.interactor.AppsFlyerInteractorImpl
import toothpick.config.Module

class AppsFlyerModule(appsFlyerConfiguratorClass: Class<out AppsFlyerConfigurator>) : Module() {
    init {
        // The configurator implementation is chosen by the caller at construction time.
        bind(AppsFlyerConfigurator::class.java).toImplementation(appsFlyerConfiguratorClass).singletonInScope()
        bind(AppsFlyerTracker::class.java).singletonInScope()
        bind(AppsFlyerInteractor::class.java).toImplementation(AppsFlyerInteractorImpl::class.java).singletonInScope()
    }
}
