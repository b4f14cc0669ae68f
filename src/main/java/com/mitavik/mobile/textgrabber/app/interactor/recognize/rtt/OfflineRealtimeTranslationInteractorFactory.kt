/*
 * Builds OfflineRealtimeTranslationInteractor for Toothpick by resolving its three constructor
 * dependencies from the given scope. The translator is looked up by the fully qualified name of
 * the OfflineTranslation qualifier, which must match the name it was bound under.
 */
package com.mitavik.mobile.textgrabber.app.interactor.recognize.rtt

import com.mitavik.mobile.textgrabber.app.interactor.recognize.rtr.RealtimeRecognitionInteractor
import com.mitavik.mobile.textgrabber.app.interactor.translate.TranslateInteractor
import com.mitavik.mobile.textgrabber.app.rx.SchedulerProvider

import toothpick.Factory
import toothpick.Scope

/**
 * Toothpick factory for [OfflineRealtimeTranslationInteractor].
 * Resolves the [TranslateInteractor] bound under the offline translation name.
 * See [OnlineRealtimeTranslationInteractor$$Factory] and [BaseRealtimeTranslationInteractor].
 */
class `OfflineRealtimeTranslationInteractor$$Factory` : Factory<OfflineRealtimeTranslationInteractor> {
    /**
     * Returns the scope unchanged, so dependencies resolve from whatever scope the caller passes.
     */
    override fun getTargetScope(scope: Scope?): Scope? {
        return scope
    }

    override fun createInstance(scope: Scope?): OfflineRealtimeTranslationInteractor {
        // A null scope fails here with a NullPointerException before any dependency is resolved.
        val parentScope = getTargetScope(scope)!!
        return OfflineRealtimeTranslationInteractor(
            parentScope.getInstance(
                TranslateInteractor::class.java,
                "com.mitavik.mobile.textgrabber.app.di.OfflineTranslation"
            ),
            parentScope.getInstance(
                RealtimeRecognitionInteractor::class.java
            ),
            parentScope.getInstance(
                SchedulerProvider::class.java
            )
        )
    }

    /**
     * Matches the class, which carries no singleton annotation.
     */
    override fun hasProvidesSingletonInScopeAnnotation(): Boolean = false

    /**
     * The class has no scope annotation either, so no particular scope is required.
     */
    override fun hasScopeAnnotation(): Boolean = false
}
