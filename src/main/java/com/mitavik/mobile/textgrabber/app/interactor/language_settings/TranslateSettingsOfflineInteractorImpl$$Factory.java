/*
 * A Toothpick factory for TranslateSettingsOfflineInteractorImpl. It resolves the offline language
 * preferences from the requesting scope and passes them to the constructor. No qualifier name is
 * used, so the single unnamed binding for that preferences class is the one injected.
 */
package com.mitavik.mobile.textgrabber.app.interactor.language_settings;

import com.mitavik.mobile.textgrabber.app.data.preference.languages_for_translate.OfflineRttLanguagePreferences;

import toothpick.Factory;
import toothpick.Scope;

public final class TranslateSettingsOfflineInteractorImpl$$Factory
        implements Factory<TranslateSettingsOfflineInteractorImpl> {
    @Override
    public TranslateSettingsOfflineInteractorImpl createInstance(Scope scope) {
        Scope targetScope = this.getTargetScope(scope);
        // Neither scope flag is set, so every call to createInstance creates a new settings
        // interactor around whatever preferences object the scope returns.
        TranslateSettingsOfflineInteractorImpl __instance = new TranslateSettingsOfflineInteractorImpl(
                targetScope.getInstance(OfflineRttLanguagePreferences.class));
        return __instance;
    }

    @Override
    public Scope getTargetScope(Scope scope) {
        return scope;
    }

    @Override
    public boolean hasProvidesSingletonInScopeAnnotation() {
        return false;
    }

    @Override
    public boolean hasScopeAnnotation() {
        return false;
    }
}
