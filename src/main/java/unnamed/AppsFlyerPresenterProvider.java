package unnamed;

public final class AppsFlyerPresenterProvider implements cvq {
    
    @Override
    public cvu b(cvu scope) {
        return scope;
    }

    @Override
    public Object c(cvu scope) {
        return createPresenter(scope);
    }
    
    public ny createPresenter(cvu scope) {
        cvu targetScope = b(scope);
        nu appsFlyerTracker = targetScope.q(nu.class);
        return new ny(appsFlyerTracker);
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
