/*
 * Toothpick factory that builds a ReminderPreferencesImpl from the scope it is given. It reports
 * no scope or singleton annotation, so the passed scope is the target scope.
 */
package com.mitavik.mobile.textgrabber.app.data.preference.reminder

import android.content.Context

import toothpick.Factory
import toothpick.Scope

internal class `ReminderPreferencesImpl$$Factory` : Factory<ReminderPreferencesImpl> {
    override fun getTargetScope(scope: Scope): Scope = scope

    override fun hasProvidesSingletonInScopeAnnotation(): Boolean = false

    override fun hasScopeAnnotation(): Boolean = false

    override fun createInstance(scope: Scope): ReminderPreferencesImpl {
        // The scope must already have a Context binding for this lookup to succeed.
        val context = getTargetScope(scope).getInstance(Context::class.java)
        return ReminderPreferencesImpl(context)
    }
}
