/*
 * A Toothpick factory that builds a new LanguageOptionsPreferencesImpl on each createInstance
 * call, taking its Context from the given scope. It reports no scope or singleton annotation, so
 * the requesting scope is used as it is.
 */
package com.mitavik.mobile.textgrabber.app.data.preference

import android.content.Context

import toothpick.Factory
import toothpick.Scope

class `LanguageOptionsPreferencesImpl$$Factory` : Factory<LanguageOptionsPreferencesImpl> {
    override fun hasScopeAnnotation(): Boolean {
        return false
    }

    override fun hasProvidesSingletonInScopeAnnotation(): Boolean {
        return false
    }

    override fun getTargetScope(scope: Scope): Scope {
        return scope
    }

    override fun createInstance(scope: Scope): LanguageOptionsPreferencesImpl {
        val context = getTargetScope(scope).getInstance(Context::class.java)
        return LanguageOptionsPreferencesImpl(context)
    }

}
