/*
 * A Toothpick factory for ApplyCropInteractor, whose constructor takes no arguments, so nothing is
 * looked up from the scope.
 */
package com.mitavik.mobile.textgrabber.app.interactor.crop;

import toothpick.Factory;
import toothpick.Scope;

public final class ApplyCropInteractor$$Factory implements Factory<ApplyCropInteractor> {
    @Override
    public ApplyCropInteractor createInstance(Scope scope) {
        // Each call returns a new instance, since neither scope flag is set.
        ApplyCropInteractor __instance = new ApplyCropInteractor();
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
