/*
 * Builds SettingsV1ExtractorImpl for Toothpick from the scope's Context. That class opens the
 * default preferences in its constructor, so creating it here already opens that file.
 */
package com.mitavik.mobile.textgrabber.app.data.preference.migration

import android.content.Context

import toothpick.Factory
import toothpick.Scope

// Toothpick locates factories by the "$$Factory" class name suffix
class `SettingsV1ExtractorImpl$$Factory` : Factory<SettingsV1ExtractorImpl> {
    override fun hasScopeAnnotation() = false

    override fun hasProvidesSingletonInScopeAnnotation() = false

    override fun getTargetScope(scope: Scope): Scope = scope

    override fun createInstance(scope: Scope): SettingsV1ExtractorImpl {
        val context = getTargetScope(scope).getInstance(Context::class.java)
        return SettingsV1ExtractorImpl(context)
    }
}
