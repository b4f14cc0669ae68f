package unnamed;

public final class FirebaseAnalyticsPresenterProvider implements cvq {
    
    @Override
    public cvu b(cvu scope) {
        return scope;
    }
    
    @Override
    public Object c(cvu scope) {
        return this.createPresenter(scope);
    }
    
    public oq createPresenter(cvu scope) {
        cvu targetScope = this.b(scope);
        ol firebaseAnalyticsTracker = targetScope.q(ol.class);
        return new oq(firebaseAnalyticsTracker);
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
