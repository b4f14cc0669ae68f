/*
 * Builds OfflineLanguageDialogPreferencesImpl from the scope it is given, taking a Context and
 * OfflineRttLanguagePreferences from that same scope. It reports neither a scope annotation nor a
 * singleton-in-scope annotation.
 */
package com.mitavik.mobile.textgrabber.app.data.preference.languages_for_translate.dialog_prefs

import android.content.Context
import com.mitavik.mobile.textgrabber.app.data.preference.languages_for_translate.OfflineRttLanguagePreferences
import toothpick.Factory
import toothpick.Scope

class `OfflineLanguageDialogPreferencesImpl$$Factory` : Factory<OfflineLanguageDialogPreferencesImpl> {
    override fun createInstance(scope: Scope) = OfflineLanguageDialogPreferencesImpl(getTargetScope(scope).getInstance(Context::class.java), getTargetScope(scope).getInstance(OfflineRttLanguagePreferences::class.java))
    override fun getTargetScope(scope: Scope) = scope
    override fun hasProvidesSingletonInScopeAnnotation() = false
    override fun hasScopeAnnotation() = false
}
