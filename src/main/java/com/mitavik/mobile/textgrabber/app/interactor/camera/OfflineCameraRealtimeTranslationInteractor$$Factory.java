/*
 * A Toothpick factory that builds OfflineCameraRealtimeTranslationInteractor. It asks the given
 * scope for the named realtime translation interactor and the offline language preferences, then
 * passes both to the constructor in that order.
 */
package com.mitavik.mobile.textgrabber.app.interactor.camera;

import com.mitavik.mobile.textgrabber.app.data.preference.languages_for_translate.OfflineRttLanguagePreferences;
import com.mitavik.mobile.textgrabber.app.interactor.recognize.rtt.RealtimeTranslationInteractor;

import toothpick.Factory;
import toothpick.Scope;

public final class OfflineCameraRealtimeTranslationInteractor$$Factory
        implements Factory<OfflineCameraRealtimeTranslationInteractor> {
    @Override
    public OfflineCameraRealtimeTranslationInteractor createInstance(Scope scope) {
        Scope targetScope = this.getTargetScope(scope);
        // The name string equals the fully qualified name of the OfflineTranslation qualifier on
        // the constructor parameter, and it selects which bound RealtimeTranslationInteractor is
        // injected; renaming or moving that annotation requires this string to change too.
        OfflineCameraRealtimeTranslationInteractor __instance = new OfflineCameraRealtimeTranslationInteractor(
                targetScope.getInstance(RealtimeTranslationInteractor.class,
                        "com.mitavik.mobile.textgrabber.app.di.OfflineTranslation"),
                targetScope.getInstance(OfflineRttLanguagePreferences.class));
        return __instance;
    }

    @Override
    public Scope getTargetScope(Scope scope) {
        // The caller's scope is used as is, so dependencies resolve wherever the request comes
        // from.
        return scope;
    }

    @Override
    public boolean hasProvidesSingletonInScopeAnnotation() {
        // Both flags are false, so the instance is not tied to a scope and every createInstance
        // call builds a new object.
        return false;
    }

    @Override
    public boolean hasScopeAnnotation() {
        return false;
    }
}
