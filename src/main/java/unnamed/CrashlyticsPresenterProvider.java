package unnamed;

public final class CrashlyticsPresenterProvider implements cvq {
    
    @Override
    public cvu b(cvu scope) {
        return scope;
    }

    @Override
    public Object c(cvu scope) {
        return createPresenter(scope);
    }
    
    public oh createPresenter(cvu scope) {
        cvu crashlyticsTrackerScope = this.b(scope);
        od crashlyticsTracker = crashlyticsTrackerScope.q(od.class);
        CrashlyticsConfigurator crashlyticsConfigurator = crashlyticsTrackerScope.q(CrashlyticsConfigurator.class);
        return new oh(crashlyticsTracker, crashlyticsConfigurator);
    }
    
    @Override
    public boolean oe() {
        return false;
    }
    
    @Override
    public boolean of() {
        return false;
    }
}
