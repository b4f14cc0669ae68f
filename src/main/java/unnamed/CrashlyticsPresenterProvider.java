/*
 * Toothpick factory that builds a CrashlyticsInteractorImpl from the CrashlyticsTracker and
 * CrashlyticsConfigurator in the given scope.
 */
package unnamed;

import toothpick.Factory;
import toothpick.Scope;

public final class CrashlyticsPresenterProvider implements Factory<CrashlyticsInteractorImpl> {
    
    @Override
    public Scope getTargetScope(Scope scope) {
        return scope;
    }

    @Override
    public CrashlyticsInteractorImpl createInstance(Scope scope) {
        return createPresenter(scope);
    }
    
    public CrashlyticsInteractorImpl createPresenter(Scope scope) {
        // The target scope is the given scope unchanged, so both dependencies come from the
        // caller's scope.
        Scope crashlyticsTrackerScope = this.getTargetScope(scope);
        CrashlyticsTracker crashlyticsTracker = crashlyticsTrackerScope.getInstance(CrashlyticsTracker.class);
        CrashlyticsConfigurator crashlyticsConfigurator = crashlyticsTrackerScope.getInstance(CrashlyticsConfigurator.class);
        return new CrashlyticsInteractorImpl(crashlyticsTracker, crashlyticsConfigurator);
    }
    
    /**
     * Neither annotation check is true, so the factory asks for no scoping; single instances come
     * from the module's singletonInScope binding.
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
