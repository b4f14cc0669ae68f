/*
 * Toothpick factory that builds a ResourceProviderImpl by pulling a Context from the requesting
 * scope; it reports no scope annotations, so each createInstance call returns a new object.
 */
package com.mitavik.mobile.textgrabber.app.data.resource

import android.content.Context

import toothpick.Factory
import toothpick.Scope

class `ResourceProviderImpl$$Factory` : Factory<ResourceProviderImpl> {
    override fun hasScopeAnnotation(): Boolean = false
    override fun hasProvidesSingletonInScopeAnnotation(): Boolean = false

    override fun createInstance(scope: Scope): ResourceProviderImpl {
        val context = getTargetScope(scope).getInstance(Context::class.java)
        return ResourceProviderImpl(context)
    }

    override fun getTargetScope(scope: Scope) = scope
}
