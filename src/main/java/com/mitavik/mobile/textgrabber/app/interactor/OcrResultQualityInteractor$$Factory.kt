/*
 * Creates OcrResultQualityInteractor for Toothpick without reflection. It declares no scope, stays
 * in the requesting scope and returns a new instance on every call.
 */
package com.mitavik.mobile.textgrabber.app.interactor

import toothpick.Factory
import toothpick.Scope

class `OcrResultQualityInteractor$$Factory` : Factory<OcrResultQualityInteractor> {
    override fun hasProvidesSingletonInScopeAnnotation(): Boolean = false
    override fun hasScopeAnnotation(): Boolean = false
    override fun getTargetScope(currentScope: Scope): Scope = currentScope
    override fun createInstance(scope: Scope): OcrResultQualityInteractor {
        return OcrResultQualityInteractor()
    }
}
