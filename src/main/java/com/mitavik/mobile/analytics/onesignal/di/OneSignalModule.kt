/*
 * Toothpick module that binds the OneSignal configurator, tags collector and send scheduler to
 * implementation classes the caller passes in. It also binds the tracker holder and the
 * interactor. Each binding is a singleton within the installing scope, so every consumer in that
 * scope shares one instance. OneSignalTracker and the interactor therefore see the same
 * configurator.
 */
package com.mitavik.mobile.analytics.onesignal.di

import com.mitavik.mobile.analytics.onesignal.OneSignalConfigurator
import com.mitavik.mobile.analytics.onesignal.data.OneSignalSendScheduler
import com.mitavik.mobile.analytics.onesignal.data.OneSignalTagsCollector
import com.mitavik.mobile.analytics.onesignal.data.OneSignalTracker
import com.mitavik.mobile.analytics.onesignal.interactor.OneSignalInteractor
import com.mitavik.mobile.analytics.onesignal.interactor.OneSignalInteractorImpl
import toothpick.config.Module

class OneSignalModule(
    configuratorClass: Class<out OneSignalConfigurator>,
    tagsCollectorClass: Class<out OneSignalTagsCollector>,
    sendSchedulerClass: Class<out OneSignalSendScheduler>
) : Module() {
    init {
        bind(OneSignalConfigurator::class.java)
            .to(configuratorClass)
            .singletonInScope()

        bind(OneSignalTagsCollector::class.java)
            .to(tagsCollectorClass)
            .singletonInScope()

        bind(OneSignalSendScheduler::class.java)
            .to(sendSchedulerClass)
            .singletonInScope()

        // Bound to its own class, so the scope shares one holder of the Context and configurator.
        bind(OneSignalTracker::class.java)
            .singletonInScope()

        bind(OneSignalInteractor::class.java)
            .to(OneSignalInteractorImpl::class.java)
            .singletonInScope()
    }
}
