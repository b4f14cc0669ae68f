/*
 * Toothpick factory that builds TrialPreferencesImpl from the given scope. It reports no scope or
 * singleton annotation and resolves the Context that the constructor needs from that scope.
 */
package com.mitavik.mobile.textgrabber.app.data.preference.trial

import android.content.Context

import toothpick.Factory
import toothpick.Scope

internal class `TrialPreferencesImpl$$Factory` : Factory<TrialPreferencesImpl> {
    override fun getTargetScope(scope: Scope): Scope = scope

    override fun hasProvidesSingletonInScopeAnnotation(): Boolean = false

    override fun hasScopeAnnotation(): Boolean = false

    override fun createInstance(scope: Scope): TrialPreferencesImpl {
        val context = getTargetScope(scope).getInstance(Context::class.java)
        return TrialPreferencesImpl(context)
    }
}
