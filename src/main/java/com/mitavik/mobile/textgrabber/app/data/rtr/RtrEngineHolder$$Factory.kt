/*
 * Toothpick factory for RtrEngineHolder: it resolves Context from the same scope it is given and
 * builds a fresh holder, reporting no scope or singleton annotation.
 */
package com.mitavik.mobile.textgrabber.app.data.rtr

import android.content.Context

import toothpick.Factory
import toothpick.Scope

class `RtrEngineHolder$$Factory` : Factory<RtrEngineHolder> {
    override fun hasScopeAnnotation(): Boolean = false
    override fun hasProvidesSingletonInScopeAnnotation(): Boolean = false

    override fun createInstance(scope: Scope): RtrEngineHolder {
        val context = getTargetScope(scope).getInstance(Context::class.java)
        return RtrEngineHolder(context)
    }

    override fun getTargetScope(scope: Scope) = scope
}
