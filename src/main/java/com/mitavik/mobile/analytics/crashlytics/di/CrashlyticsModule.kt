/*
 * Toothpick module that wires up the Crashlytics feature. The caller picks which
 * CrashlyticsConfigurator implementation backs the interface. The tracker and interactor are bound
 * as singletons, so CrashlyticsInteractorImpl gets the same tracker and configurator each time.
 */
package com.mitavik.mobile.analytics.crashlytics.di

import com.mitavik.mobile.analytics.crashlytics.CrashlyticsConfigurator
import com.mitavik.mobile.analytics.crashlytics.data.CrashlyticsTracker
import com.mitavik.mobile.analytics.crashlytics.interactor.CrashlyticsInteractor
import com.mitavik.mobile.analytics.crashlytics.interactor.CrashlyticsInteractorImpl

import toothpick.config.Module

class CrashlyticsModule(
    crashlyticsConfiguratorClass: Class<out CrashlyticsConfigurator>
) : Module() {
    init {
        bind(CrashlyticsConfigurator::class.java).to(crashlyticsConfiguratorClass).singleton()
        bind(CrashlyticsTracker::class.java).singleton()
        bind(CrashlyticsInteractor::class.java).to(CrashlyticsInteractorImpl::class.java).singleton()
    }
}
