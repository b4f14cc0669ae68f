/*
 * Toothpick factory that creates OnlineLanguageDialogPreferencesImpl with a Context taken from the
 * given scope, which also serves as the target scope. It reports no scope or singleton-in-scope
 * annotation.
 */
package com.mitavik.mobile.textgrabber.app.data.preference.languages_for_translate.dialog_prefs

import android.content.Context
import toothpick.Factory
import toothpick.Scope

class `OnlineLanguageDialogPreferencesImpl$$Factory` : Factory<OnlineLanguageDialogPreferencesImpl> {
    override fun createInstance(scope: Scope) = OnlineLanguageDialogPreferencesImpl(getTargetScope(scope).getInstance(Context::class.java))
    override fun getTargetScope(scope: Scope) = scope
    override fun hasProvidesSingletonInScopeAnnotation() = false
    override fun hasScopeAnnotation() = false
}
