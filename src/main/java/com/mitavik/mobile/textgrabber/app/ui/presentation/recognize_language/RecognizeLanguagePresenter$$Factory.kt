/*
 * Constructs a RecognizeLanguagePresenter for Toothpick from the scope it is given, with no scope
 * or singleton annotation declared.
 */
package com.mitavik.mobile.textgrabber.app.ui.presentation.recognize_language

import com.mitavik.mobile.textgrabber.app.data.preference.languages_for_recognize.RecognizePreferences
import com.mitavik.mobile.textgrabber.app.router.Router
import toothpick.Factory
import toothpick.Scope

class `RecognizeLanguagePresenter$$Factory` : Factory<RecognizeLanguagePresenter> {

    override fun createInstance(scope: Scope): RecognizeLanguagePresenter {
        // This local shadows the parameter; since getTargetScope returns its argument, both name
        // the same scope.
        val scope = getTargetScope(scope)
        // RecognizePreferences is requested twice, once for each of the presenter's two preference
        // parameters; whether both resolve to one object depends on how that binding is scoped.
        return RecognizeLanguagePresenter(scope.getInstance(Router::class.java),
                scope.getInstance(RecognizePreferences::class.java),
                scope.getInstance(RecognizePreferences::class.java))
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
