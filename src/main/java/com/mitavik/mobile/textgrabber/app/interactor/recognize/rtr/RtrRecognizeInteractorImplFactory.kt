/*
 * Builds RtrRecognizeInteractorImpl for the Toothpick scope it is asked from, resolving
 * SchedulerProvider and RecognizePreferences from that same scope and passing them to the
 * constructor. It keeps the given scope as its target and reports neither a scope nor a singleton
 * annotation.
 */
package com.mitavik.mobile.textgrabber.app.interactor.recognize.rtr

import com.mitavik.mobile.textgrabber.app.data.preference.RecognizePreferences
import com.mitavik.mobile.textgrabber.app.rx.SchedulerProvider

import toothpick.Factory
import toothpick.Scope

class `RtrRecognizeInteractorImpl$$Factory` : Factory<RtrRecognizeInteractorImpl> {

    override fun createInstance(scope: Scope): RtrRecognizeInteractorImpl {
        val targetScope = getTargetScope(scope)
        val schedulerProvider = targetScope.getInstance(SchedulerProvider::class.java)
        val recognizePreferences = targetScope.getInstance(RecognizePreferences::class.java)
        return RtrRecognizeInteractorImpl(schedulerProvider, recognizePreferences)
    }

    override fun getTargetScope(scope: Scope): Scope = scope
    override fun hasScopeAnnotation() = false
    override fun hasProvidesSingletonInScopeAnnotation() = false
}
