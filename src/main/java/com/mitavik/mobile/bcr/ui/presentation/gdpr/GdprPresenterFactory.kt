/*
 * Builds GdprPresenter from the given Toothpick scope by fetching GdprPreferences and a Router and
 * passing them in constructor order.
 */
package com.mitavik.mobile.bcr.ui.presentation.gdpr

import com.mitavik.mobile.textgrabber.app.data.gdpr.GdprPreferences
import com.mitavik.mobile.textgrabber.app.router.Router
import toothpick.Factory
import toothpick.Scope

class `GdprPresenter$$Factory` : Factory<GdprPresenter> {
    /**
     * Dependencies are looked up in the scope passed in, unchanged.
     */
    override fun getTargetScope(scope: Scope): Scope = scope

    override fun hasProvidesSingletonInScopeAnnotation(): Boolean = false

    /**
     * Every call returns a newly constructed presenter, and neither a scope nor a singleton
     * annotation is reported.
     */
    override fun createInstance(scope: Scope): GdprPresenter {
        val targetScope = getTargetScope(scope)
        val gdprPreferences = targetScope.getInstance(GdprPreferences::class.java)
        val router = targetScope.getInstance(Router::class.java)
        return GdprPresenter(gdprPreferences, router)
    }

    override fun hasScopeAnnotation(): Boolean = false
}
