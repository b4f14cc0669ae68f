package com.mitavik.mobile.textgrabber.app.ui.presentation.language_options.offline

import com.mitavik.mobile.textgrabber.app.data.preference.languages_for_translate.OfflineRttLanguagePreferences
import com.mitavik.mobile.textgrabber.app.data.preference.languages_for_translate.dialog_prefs.OfflineLanguageDialogPreferences

import toothpick.Factory
import toothpick.Scope

/**
 * Creates OfflineLanguageDialogPresenter for Toothpick by pulling both preference objects from the
 * given scope. The scope is used as is. With no scope or singleton annotation, a new presenter is
 * built on every request.
 */
class `OfflineLanguageDialogPresenter$$Factory` : Factory<OfflineLanguageDialogPresenter> {
    override fun createInstance(scope: Scope?): OfflineLanguageDialogPresenter {
        val targetScope = getTargetScope(scope)
        // A null scope makes this !! throw before any dependency is looked up.
        val dialogPreferences = targetScope!!.getInstance(OfflineLanguageDialogPreferences::class.java)
        val settingsPreferences = targetScope.getInstance(OfflineRttLanguagePreferences::class.java)
        return OfflineLanguageDialogPresenter(dialogPreferences, settingsPreferences)
    }

    override fun hasProvidesSingletonInScopeAnnotation(): Boolean {
        return false
    }

    override fun getTargetScope(scope: Scope?): Scope? {
        return scope
    }

    override fun hasScopeAnnotation(): Boolean {
        return false
    }
}
