/*
 * Builds StartApplicationEvent for Toothpick by resolving its four dependencies from the given
 * scope and passing them in constructor order.
 */
package com.mitavik.mobile.textgrabber.app.analytics

import com.mitavik.mobile.textgrabber.app.data.preference.analytics.StartApplicationEventPreferences
import com.mitavik.mobile.textgrabber.app.interactor.premium.billing.migration.PaidAppMigrationInteractor
import com.mitavik.mobile.textgrabber.app.util.install.InstallInfo

import toothpick.Factory
import toothpick.Scope

// Toothpick looks factories up by the "$$Factory" class name.
class `StartApplicationEvent$$Factory` : Factory<StartApplicationEvent> {

    /**
     * Both annotation flags are false, so this binding is unscoped and Toothpick creates a fresh
     * instance on each request.
     */
    override fun hasScopeAnnotation() = false

    override fun hasProvidesSingletonInScopeAnnotation() = false

    @Suppress("UNCHECKED_CAST")
    override fun createInstance(scope: Scope): StartApplicationEvent {

        val targetScope = getTargetScope(scope)

        return StartApplicationEvent(
                targetScope.getInstance(AnalyticsTracker::class.java),
                targetScope.getInstance(InstallInfo::class.java),
                targetScope.getInstance(PaidAppMigrationInteractor::class.java),
                targetScope.getInstance(StartApplicationEventPreferences::class.java)
        )
    }

    /**
     * Returns the requesting scope unchanged, so dependency lookups start there.
     */
    override fun getTargetScope(scope: Scope) = scope
}
