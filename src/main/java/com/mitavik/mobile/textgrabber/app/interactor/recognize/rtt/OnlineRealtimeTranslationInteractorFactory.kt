/*
 * Builds OnlineRealtimeTranslationInteractor for Toothpick from the caller's scope. The translator
 * is looked up under the OnlineTranslation qualifier's full name, which is the only difference
 * from the offline factory.
 */
package com.mitavik.mobile.textgrabber.app.interactor.recognize.rtt

import com.mitavik.mobile.textgrabber.app.interactor.recognize.rtr.RealtimeRecognitionInteractor
import com.mitavik.mobile.textgrabber.app.interactor.translate.TranslateInteractor
import com.mitavik.mobile.textgrabber.app.rx.SchedulerProvider

import toothpick.Factory
import toothpick.Scope

/**
 * Toothpick factory for [OnlineRealtimeTranslationInteractor].
 * Resolves the [TranslateInteractor] bound under the online translation name.
 * See [OfflineRealtimeTranslationInteractor$$Factory] and [BaseRealtimeTranslationInteractor].
 */
class `OnlineRealtimeTranslationInteractor$$Factory` : Factory<OnlineRealtimeTranslationInteractor> {
    /**
     * No redirection: the passed scope is the target scope.
     */
    override fun getTargetScope(scope: Scope?): Scope? {
        return scope
    }

    override fun createInstance(scope: Scope?): OnlineRealtimeTranslationInteractor {
        // The non-null assertion throws when Toothpick passes no scope.
        val parentScope = getTargetScope(scope)!!
        // Argument order must follow the constructor: translator, then recognition interactor,
        // then scheduler provider.
        return OnlineRealtimeTranslationInteractor(
            parentScope.getInstance(
                TranslateInteractor::class.java,
                "com.mitavik.mobile.textgrabber.app.di.OnlineTranslation"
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
     * False, since the target class declares no singleton annotation.
     */
    override fun hasProvidesSingletonInScopeAnnotation(): Boolean = false

    /**
     * False: no scope annotation is declared on the class.
     */
    override fun hasScopeAnnotation(): Boolean = false
}
