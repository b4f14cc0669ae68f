/*
 * Toothpick factory that creates a new VersionInfoImpl through its no-argument constructor, with
 * no scope dependencies and no scope annotations reported.
 */
package com.mitavik.mobile.textgrabber.app.data.version

import toothpick.Factory
import toothpick.Scope

class `VersionInfoImpl$$Factory` : Factory<VersionInfoImpl> {
    override fun hasScopeAnnotation(): Boolean = false
    override fun hasProvidesSingletonInScopeAnnotation(): Boolean = false

    override fun createInstance(scope: Scope): VersionInfoImpl = VersionInfoImpl()
    override fun getTargetScope(scope: Scope) = scope
}
