package unnamed;

import toothpick.Factory;
import toothpick.Scope;

public final class CrashlyticsPresenterProvider implements Factory<oh> {
    
    @Override
    public Scope getTargetScope(Scope scope) {
        return scope;
    }

    @Override
    public oh createInstance(Scope scope) {
        return createPresenter(scope);
    }
    
    public oh createPresenter(Scope scope) {
        Scope crashlyticsTrackerScope = this.getTargetScope(scope);
        od crashlyticsTracker = crashlyticsTrackerScope.getInstance(od.class);
        CrashlyticsConfigurator crashlyticsConfigurator = crashlyticsTrackerScope.getInstance(CrashlyticsConfigurator.class);
        return new oh(crashlyticsTracker, crashlyticsConfigurator);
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
