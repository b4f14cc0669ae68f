/*
 * Starts Crashlytics at most once, and only when setCollectionEnabled gets true while the
 * configurator reports it enabled; passing false never stops collection that has already started.
 */
package com.mitavik.mobile.analytics.crashlytics.interactor

import com.mitavik.mobile.analytics.crashlytics.CrashlyticsConfigurator
import com.mitavik.mobile.analytics.crashlytics.data.CrashlyticsTracker

import javax.inject.Inject

internal class CrashlyticsInteractorImpl @Inject constructor(
    private val crashlyticsTracker: CrashlyticsTracker,
    private val crashlyticsConfigurator: CrashlyticsConfigurator
) : CrashlyticsInteractor {


    private var initialized: Boolean = false

    override fun setCollectionEnabled(enabled: Boolean) {
        if (!enabled) return
        if (!crashlyticsConfigurator.isEnabled) return
        if (!initialized) {
            // The flag is set before the call, so a repeat call skips initialize.
            initialized = true
            crashlyticsTracker.initialize()
        }
    }
}
