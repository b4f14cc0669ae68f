/*
 * Toothpick factory that builds a SettingsLanguagePreferencesImpl from a Context and an
 * OnlineLanguageDialogPreferencesImpl taken from the scope it receives.
 */
package com.mitavik.mobile.textgrabber.app.data.preference.languages_for_translate

import android.content.Context

import com.mitavik.mobile.textgrabber.app.data.preference.languages_for_translate.dialog_prefs.OnlineLanguageDialogPreferencesImpl

import toothpick.Factory
import toothpick.Scope

class `SettingsLanguagePreferencesImpl$$Factory` : Factory<SettingsLanguagePreferencesImpl> {

    override fun createInstance(scope: Scope): SettingsLanguagePreferencesImpl {
        // Both dependencies resolve from the same scope, because getTargetScope returns it
        // unchanged, and the dialog preferences are requested by their concrete class. No scope or
        // singleton annotation is reported.
        return SettingsLanguagePreferencesImpl(getTargetScope(scope).getInstance(Context::class.java),
                getTargetScope(scope).getInstance(OnlineLanguageDialogPreferencesImpl::class.java))
    }

    override fun getTargetScope(scope: Scope): Scope {
        return scope
    }

    override fun hasProvidesSingletonInScopeAnnotation(): Boolean {
        return false
    }

    override fun hasScopeAnnotation(): Boolean {
        return false
    }

}
