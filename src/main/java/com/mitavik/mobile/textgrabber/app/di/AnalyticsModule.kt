/*
 * Toothpick module wiring analytics: start-event preferences resolve to their implementation
 * class, and AnalyticsTracker is bound to one existing object, so every injection receives that
 * same instance.
 */
package com.mitavik.mobile.textgrabber.app.di

import com.mitavik.mobile.textgrabber.app.analytics.AnalyticsTracker
import com.mitavik.mobile.textgrabber.app.data.preference.analytics.StartApplicationEventPreferences
import com.mitavik.mobile.textgrabber.app.data.preference.analytics.StartApplicationEventPreferencesImpl

import toothpick.config.Module

class AnalyticsModule : Module() {

    init {
        bind(StartApplicationEventPreferences::class.java).to(StartApplicationEventPreferencesImpl::class.java)
        bind(AnalyticsTracker::class.java).toInstance(AnalyticsTracker)
    }

}
