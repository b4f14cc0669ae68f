/*
 * Toothpick factory for SubscriptionInteractorImpl, which has no dependencies.
 */
package com.mitavik.mobile.textgrabber.app.interactor.premium.billing.subscription

import toothpick.Factory
import toothpick.Scope

/** Factory for [SubscriptionInteractorImpl]. */
class `SubscriptionInteractorImpl$$Factory` : Factory<SubscriptionInteractorImpl> {
    override fun getTargetScope(scope: Scope): Scope {
        return scope
    }

    override fun hasScopeAnnotation(): Boolean {
        return false
    }

    override fun hasProvidesSingletonInScopeAnnotation(): Boolean {
        return false
    }

    /**
     * The scope is not used; each call returns a new instance.
     */
    override fun createInstance(scope: Scope): SubscriptionInteractorImpl {
        return SubscriptionInteractorImpl()
    }
}
