/*
 * Builds StorePresenter for the Toothpick injector by resolving its three dependencies from the
 * given scope, in constructor order. Both annotation checks return false and the target scope is
 * the scope passed in, so the factory is tied to no particular scope and is not marked as a
 * singleton.
 */
package com.mitavik.mobile.textgrabber.app.ui.presentation.store

import com.mitavik.mobile.textgrabber.app.interactor.premium.billing.BillingInteractor
import com.mitavik.mobile.textgrabber.app.router.Router
import com.mitavik.mobile.textgrabber.app.rx.SchedulerProvider
import toothpick.Factory
import toothpick.Scope

class `StorePresenter$$Factory` : Factory<StorePresenter> {

    override fun hasScopeAnnotation() = false

    override fun hasProvidesSingletonInScopeAnnotation() = false

    override fun getTargetScope(scope: Scope) = scope

    override fun createInstance(scope: Scope): StorePresenter {
        val targetScope = getTargetScope(scope)
        return StorePresenter(
                targetScope.getInstance(SchedulerProvider::class.java),
                targetScope.getInstance(BillingInteractor::class.java),
                targetScope.getInstance(Router::class.java))
    }
}
