/*
 * Toothpick factory that builds a new, unscoped RawToSafeOcrResultConverterImpl each time it is
 * asked.
 */
package com.mitavik.mobile.textgrabber.app.interactor.recognize.ocr.convert

import toothpick.Factory
import toothpick.Scope

// Toothpick locates this factory by its generated class name.
class `RawToSafeOcrResultConverterImpl$$Factory` : Factory<RawToSafeOcrResultConverterImpl> {
    /**
     * Returning false means the instance is not bound to any particular scope.
     */
    override fun hasScopeAnnotation(): Boolean {
        return false
    }

    override fun hasProvidesSingletonInScopeAnnotation(): Boolean {
        return false
    }

    /**
     * The scope goes unused because the converter's constructor takes no arguments.
     */
    override fun createInstance(scope: Scope): RawToSafeOcrResultConverterImpl {
        return RawToSafeOcrResultConverterImpl()
    }

    /**
     * Returns the given scope unchanged.
     */
    override fun getTargetScope(scope: Scope): Scope {
        return scope
    }
}
