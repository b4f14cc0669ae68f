/*
 * Toothpick factory that builds GdprNewUserPresenter, taking its Router and GdprPreferences from
 * the scope it is asked to create in.
 */
package com.mitavik.mobile.textgrabber.app.ui.presentation.gdpr

import com.mitavik.mobile.textgrabber.app.data.preference.gdpr.GdprPreferences
import com.mitavik.mobile.textgrabber.app.router.Router

import toothpick.Factory
import toothpick.Scope

class `GdprNewUserPresenter$$Factory` : Factory<GdprNewUserPresenter> {
    override fun hasScopeAnnotation() = false

    override fun hasProvidesSingletonInScopeAnnotation() = false

    override fun getTargetScope(scope: Scope) = scope

    override fun createInstance(scope: Scope): GdprNewUserPresenter {
        val targetScope = getTargetScope(scope)

        // Arguments are resolved in the constructor's order: router first, then preferences. If
        // the constructor is reordered, this call must change to match.
        return GdprNewUserPresenter(
            targetScope.getInstance(Router::class.java),
            targetScope.getInstance(GdprPreferences::class.java)
        )
    }
}
