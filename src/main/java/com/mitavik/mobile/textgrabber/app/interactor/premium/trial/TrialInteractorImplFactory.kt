/*
 * Toothpick factory that builds a TrialInteractorImpl, taking its TrialPreference from the scope
 * passed in.
 */
package com.mitavik.mobile.textgrabber.app.interactor.premium.trial

import com.mitavik.mobile.textgrabber.app.data.preference.trial.TrialPreference

import toothpick.Factory
import toothpick.Scope

/** Factory for [TrialInteractorImpl]. */
class `TrialInteractorImpl$$Factory` : Factory<TrialInteractorImpl> {
    /**
     * Returns the incoming scope, so the preference is looked up there.
     */
    override fun getTargetScope(scope: Scope): Scope {
        return scope
    }

    override fun hasScopeAnnotation(): Boolean {
        return false
    }

    override fun hasProvidesSingletonInScopeAnnotation(): Boolean {
        // Neither flag is set, so nothing is cached and createInstance builds a new interactor on
        // each call.
        return false
    }

    override fun createInstance(scope: Scope): TrialInteractorImpl {
        val targetScope = getTargetScope(scope)
        return TrialInteractorImpl(
                targetScope.getInstance(TrialPreference::class.java)
        )
    }
}
