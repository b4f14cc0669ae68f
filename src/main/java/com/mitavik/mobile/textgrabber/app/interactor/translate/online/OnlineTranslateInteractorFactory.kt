/*
 * Toothpick factory that builds OnlineTranslateInteractor with a Context taken from the scope it
 * is given, which getTargetScope returns unchanged. Both annotation flags are false, so no scope
 * or singleton binding is declared.
 */
package com.mitavik.mobile.textgrabber.app.interactor.translate.online

import android.content.Context

import toothpick.Factory
import toothpick.Scope

class `OnlineTranslateInteractor$$Factory` : Factory<OnlineTranslateInteractor> {

    override fun createInstance(scope: Scope): OnlineTranslateInteractor =
            OnlineTranslateInteractor(getTargetScope(scope).getInstance(Context::class.java))

    override fun getTargetScope(scope: Scope): Scope = scope

    override fun hasScopeAnnotation(): Boolean = false

    override fun hasProvidesSingletonInScopeAnnotation(): Boolean = false
}
