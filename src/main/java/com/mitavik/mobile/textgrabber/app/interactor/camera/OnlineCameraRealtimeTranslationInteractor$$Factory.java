/*
 * A Toothpick factory for OnlineCameraRealtimeTranslationInteractor. It resolves the realtime
 * translation interactor bound under the online qualifier name, along with the online language
 * preferences, from the requesting scope and passes them to the constructor.
 */
package com.mitavik.mobile.textgrabber.app.interactor.camera;

import com.mitavik.mobile.textgrabber.app.data.preference.languages_for_translate.OnlineLanguagePreferences;
import com.mitavik.mobile.textgrabber.app.interactor.recognize.rtt.RealtimeTranslationInteractor;

import toothpick.Factory;
import toothpick.Scope;

public final class OnlineCameraRealtimeTranslationInteractor$$Factory
        implements Factory<OnlineCameraRealtimeTranslationInteractor> {
    @Override
    public OnlineCameraRealtimeTranslationInteractor createInstance(Scope scope) {
        Scope targetScope = this.getTargetScope(scope);
        // The lookup name must match the fully qualified name of the OnlineTranslation annotation;
        // if it does not match, a different binding is chosen or the lookup fails.
        OnlineCameraRealtimeTranslationInteractor __instance = new OnlineCameraRealtimeTranslationInteractor(
                targetScope.getInstance(RealtimeTranslationInteractor.class,
                        "com.mitavik.mobile.textgrabber.app.di.OnlineTranslation"),
                targetScope.getInstance(OnlineLanguagePreferences.class));
        return __instance;
    }

    @Override
    public Scope getTargetScope(Scope scope) {
        // There is no separate target scope; the scope that asks for the interactor resolves its
        // dependencies.
        return scope;
    }

    @Override
    public boolean hasProvidesSingletonInScopeAnnotation() {
        // Neither flag is set, so each call to createInstance produces a fresh interactor.
        return false;
    }

    @Override
    public boolean hasScopeAnnotation() {
        return false;
    }
}
