/*
 * Creates GdprPreferencesImpl from the Context bound in the given Toothpick scope, looked up in
 * that scope unchanged.
 */
package com.mitavik.mobile.textgrabber.app.data.gdpr

import android.content.Context
import toothpick.Factory
import toothpick.Scope

class `GdprPreferencesImpl$$Factory` : Factory<GdprPreferencesImpl> {
    override fun getTargetScope(scope: Scope): Scope = scope

    override fun hasProvidesSingletonInScopeAnnotation(): Boolean = false

    /**
     * Every call returns a new instance, and no scope or singleton annotation is reported.
     */
    override fun createInstance(scope: Scope): GdprPreferencesImpl {
        val context = getTargetScope(scope).getInstance(Context::class.java)
        return GdprPreferencesImpl(context)
    }

    override fun hasScopeAnnotation(): Boolean = false
}
