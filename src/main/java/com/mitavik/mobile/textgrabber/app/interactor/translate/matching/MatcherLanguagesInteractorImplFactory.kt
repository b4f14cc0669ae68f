/*
 * Builds a MatcherLanguagesInteractorImpl for Toothpick, resolving SettingsLanguagePreferences
 * from the scope it is given; getTargetScope returns that same scope and both annotation checks
 * return false.
 */
package com.mitavik.mobile.textgrabber.app.interactor.translate.matching

import com.mitavik.mobile.textgrabber.app.data.preference.languages_for_translate.SettingsLanguagePreferences

import toothpick.Factory
import toothpick.Scope

class `MatcherLanguagesInteractorImpl$$Factory` : Factory<MatcherLanguagesInteractorImpl> {
    override fun createInstance(scope: Scope): MatcherLanguagesInteractorImpl =
            MatcherLanguagesInteractorImpl(getTargetScope(scope).getInstance(SettingsLanguagePreferences::class.java))

    override fun getTargetScope(scope: Scope): Scope = scope

    override fun hasProvidesSingletonInScopeAnnotation(): Boolean = false

    override fun hasScopeAnnotation(): Boolean = false
}
