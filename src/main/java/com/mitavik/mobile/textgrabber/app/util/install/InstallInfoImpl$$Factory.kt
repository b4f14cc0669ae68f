/*
 * Builds InstallInfoImpl for Toothpick from a scope's Context; with no scope or singleton
 * declared, each createInstance call constructs a fresh instance.
 */
package com.mitavik.mobile.textgrabber.app.util.install

import android.content.Context
import toothpick.Factory
import toothpick.Scope

// Toothpick finds factories by this class name.
class `InstallInfoImpl$$Factory` : Factory<InstallInfoImpl> {

    /**
     * Lookups use the requesting scope itself.
     */
    override fun getTargetScope(scope: Scope): Scope = scope

    override fun hasProvidesSingletonInScopeAnnotation(): Boolean = false

    override fun hasScopeAnnotation(): Boolean = false

    override fun createInstance(scope: Scope): InstallInfoImpl {
        return InstallInfoImpl(getTargetScope(scope).getInstance(Context::class.java))
    }
}
