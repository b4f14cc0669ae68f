/*
 * Toothpick module that binds the caller's configurator class, the tracker holder and the
 * interactor, each as one instance per scope. The interactor reads the configurator and Context
 * through that tracker holder.
 */
package com.mitavik.mobile.analytics.google.di

import com.mitavik.mobile.analytics.google.GoogleAnalyticsConfigurator
import com.mitavik.mobile.analytics.google.data.GoogleAnalyticsTracker
import com.mitavik.mobile.analytics.google.interactor.GoogleAnalyticsInteractor
import com.mitavik.mobile.analytics.google.interactor.GoogleAnalyticsInteractorImpl
import toothpick.config.Module

class GoogleAnalyticsModule(
    googleAnalyticsConfiguratorClass: Class<out GoogleAnalyticsConfigurator>
) : Module() {
    init {
        bind(GoogleAnalyticsConfigurator::class.java)
            .to(googleAnalyticsConfiguratorClass)
            .singletonInScope()

        // Bound to its own class, so the scope hands out one shared holder.
        bind(GoogleAnalyticsTracker::class.java)
            .singletonInScope()

        bind(GoogleAnalyticsInteractor::class.java)
            .to(GoogleAnalyticsInteractorImpl::class.java)
            .singletonInScope()
    }
}
