/*
 * Builds SettingsMigratePreferencesImpl for Toothpick from the Context in the given scope. Each
 * createInstance call constructs a new object, and the target scope is the scope passed in.
 */
package com.mitavik.mobile.textgrabber.app.data.preference.migration

import android.content.Context

import toothpick.Factory
import toothpick.Scope

// Toothpick locates factories by the "$$Factory" class name suffix
class `SettingsMigratePreferencesImpl$$Factory` : Factory<SettingsMigratePreferencesImpl> {
    override fun hasScopeAnnotation() = false

    override fun hasProvidesSingletonInScopeAnnotation() = false

    override fun getTargetScope(scope: Scope): Scope = scope

    override fun createInstance(scope: Scope): SettingsMigratePreferencesImpl {
        val context = getTargetScope(scope).getInstance(Context::class.java)
        return SettingsMigratePreferencesImpl(context)
    }
}
