/*
 * Builds GdprNewUserPresenter by taking a Router and GdprPreferences from the given Toothpick
 * scope and passing them to the constructor in that order.
 */
package com.mitavik.mobile.bcr.ui.presentation.gdpr

import com.mitavik.mobile.textgrabber.app.data.gdpr.GdprPreferences
import com.mitavik.mobile.textgrabber.app.router.Router
import toothpick.Factory
import toothpick.Scope

class `GdprNewUserPresenter$$Factory` : Factory<GdprNewUserPresenter> {
    /**
     * Dependencies are resolved in the scope passed in, unchanged.
     */
    override fun getTargetScope(scope: Scope): Scope = scope

    override fun hasProvidesSingletonInScopeAnnotation(): Boolean = false

    /**
     * Each call constructs a new presenter, and no scope or singleton annotation is reported.
     */
    override fun createInstance(scope: Scope): GdprNewUserPresenter {
        val targetScope = getTargetScope(scope)
        val router = targetScope.getInstance(Router::class.java)
        val gdprPreferences = targetScope.getInstance(GdprPreferences::class.java)
        return GdprNewUserPresenter(router, gdprPreferences)
    }

    override fun hasScopeAnnotation(): Boolean = false
}
