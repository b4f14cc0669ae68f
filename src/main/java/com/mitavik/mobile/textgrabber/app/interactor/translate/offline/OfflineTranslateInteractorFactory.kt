/*
 * Creates an OfflineTranslateInteractor for Toothpick with RtrEngineHolder resolved from the given
 * scope, which getTargetScope returns unchanged; both annotation checks return false.
 */
package com.mitavik.mobile.textgrabber.app.interactor.translate.offline

import com.mitavik.mobile.textgrabber.app.data.rtr.RtrEngineHolder

import toothpick.Factory
import toothpick.Scope

class `OfflineTranslateInteractor$$Factory` : Factory<OfflineTranslateInteractor> {
    override fun createInstance(scope: Scope): OfflineTranslateInteractor {
        return OfflineTranslateInteractor(getTargetScope(scope).getInstance(RtrEngineHolder::class.java))
    }

    override fun getTargetScope(scope: Scope): Scope = scope

    override fun hasProvidesSingletonInScopeAnnotation(): Boolean = false

    override fun hasScopeAnnotation(): Boolean = false
}
