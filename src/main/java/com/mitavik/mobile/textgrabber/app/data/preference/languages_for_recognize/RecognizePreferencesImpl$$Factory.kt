/*
 * Toothpick factory that builds a RecognizePreferencesImpl by asking the scope it receives for a
 * Context and passing it to the constructor. It reports no scope or singleton annotation and
 * resolves from the scope unchanged.
 */
package com.mitavik.mobile.textgrabber.app.data.preference.languages_for_recognize

import android.content.Context

import toothpick.Factory
import toothpick.Scope

class `RecognizePreferencesImpl$$Factory` : Factory<RecognizePreferencesImpl> {

    override fun createInstance(scope: Scope): RecognizePreferencesImpl {
        return RecognizePreferencesImpl(getTargetScope(scope).getInstance(Context::class.java))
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
