/*
 * Builds NetworkStatusImpl for Toothpick by taking a Context from the given scope and passing it
 * to the constructor. No scope or singleton annotation is reported, so each request creates a new
 * instance.
 */
package com.mitavik.mobile.textgrabber.app.data.network

import android.content.Context

import toothpick.Factory
import toothpick.Scope

// Toothpick locates this factory by its class name.
class `NetworkStatusImpl$$Factory` : Factory<NetworkStatusImpl> {
    override fun getTargetScope(scope: Scope): Scope {
        return scope
    }

    override fun hasProvidesSingletonInScopeAnnotation(): Boolean {
        return false
    }

    override fun hasScopeAnnotation(): Boolean {
        return false
    }

    override fun createInstance(scope: Scope): NetworkStatusImpl {
        val context = getTargetScope(scope).getInstance(Context::class.java)
        return NetworkStatusImpl(context)
    }

}
