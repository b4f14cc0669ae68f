/*
 * Toothpick factory that builds an AppsFlyerInteractorImpl from the AppsFlyerTracker found in the
 * scope it is given.
 */
package unnamed;

import toothpick.Factory;
import toothpick.Scope;

public final class AppsFlyerPresenterProvider implements Factory<AppsFlyerInteractorImpl> {
    
    @Override
    public Scope getTargetScope(Scope scope) {
        return scope;
    }

    @Override
    public AppsFlyerInteractorImpl createInstance(Scope scope) {
        return createPresenter(scope);
    }
    
    public AppsFlyerInteractorImpl createPresenter(Scope scope) {
        // getTargetScope returns the scope unchanged, so the tracker is resolved from the caller's
        // scope.
        Scope targetScope = getTargetScope(scope);
        AppsFlyerTracker appsFlyerTracker = targetScope.getInstance(AppsFlyerTracker.class);
        return new AppsFlyerInteractorImpl(appsFlyerTracker);
    }
    
    /**
     * Both annotation checks return false, so the factory asks for no scoping of its own.
     */
    @Override
    public boolean hasScopeAnnotation() {
        return false;
    }

    @Override
    public boolean hasProvidesSingletonInScopeAnnotation() {
        return false;
    }
}
