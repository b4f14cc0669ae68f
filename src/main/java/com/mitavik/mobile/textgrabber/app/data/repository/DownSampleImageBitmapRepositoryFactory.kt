/*
 * Toothpick factory for DownSampleImageBitmapRepository. It reports no scope or singleton
 * annotation and, since the repository has no dependencies, ignores the scope when creating it.
 */
package com.mitavik.mobile.textgrabber.app.data.repository

import toothpick.Factory
import toothpick.Scope

class `DownSampleImageBitmapRepository$$Factory` : Factory<DownSampleImageBitmapRepository> {
    override fun getTargetScope(scope: Scope): Scope {
        return scope
    }

    override fun hasProvidesSingletonInScopeAnnotation(): Boolean {
        return false
    }

    override fun hasScopeAnnotation(): Boolean {
        return false
    }

    override fun createInstance(scope: Scope): DownSampleImageBitmapRepository {
        return DownSampleImageBitmapRepository()
    }
}
