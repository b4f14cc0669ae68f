package unnamed;

import toothpick.Factory;
import toothpick.Scope;

public final class AppsFlyerPresenterProvider implements Factory<ny> {
    
    @Override
    public Scope getTargetScope(Scope scope) {
        return scope;
    }

    @Override
    public ny createInstance(Scope scope) {
        return createPresenter(scope);
    }
    
    public ny createPresenter(Scope scope) {
        Scope targetScope = getTargetScope(scope);
        nu appsFlyerTracker = targetScope.getInstance(nu.class);
        return new ny(appsFlyerTracker);
    }
    
    @Override
    public boolean hasScopeAnnotation() {
        return false;
    }

    @Override
    public boolean hasProvidesSingletonInScopeAnnotation() {
        return false;
    }
}
