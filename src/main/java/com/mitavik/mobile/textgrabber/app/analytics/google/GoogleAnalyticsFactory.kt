/*
 * Toothpick factory for GoogleAnalytics. It resolves Context and SchedulerProvider from the given
 * scope and is unscoped, so each request constructs a new instance, which re-runs tracker setup
 * and the background advertising-id send.
 */
package com.mitavik.mobile.textgrabber.app.analytics.google

import android.content.Context

import com.mitavik.mobile.textgrabber.app.rx.SchedulerProvider

import toothpick.Factory
import toothpick.Scope

// Toothpick looks factories up by the "$$Factory" class name.
class `GoogleAnalytics$$Factory` : Factory<GoogleAnalytics> {

    override fun hasScopeAnnotation() = false

    override fun hasProvidesSingletonInScopeAnnotation() = false

    @Suppress("UNCHECKED_CAST")
    override fun createInstance(scope: Scope): GoogleAnalytics {

        val targetScope = getTargetScope(scope)

        return GoogleAnalytics(
               targetScope.getInstance(Context::class.java),
               targetScope.getInstance(SchedulerProvider::class.java)
        )
    }

    override fun getTargetScope(scope: Scope) = scope
}
