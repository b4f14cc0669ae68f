package unnamed;

import toothpick.Factory;
import toothpick.Scope;

public final class FirebaseAnalyticsPresenterProvider implements Factory<oq> {
    
    @Override
    public Scope getTargetScope(Scope scope) {
        return scope;
    }
    
    @Override
    public oq createInstance(Scope scope) {
        return this.createPresenter(scope);
    }
    
    public oq createPresenter(Scope scope) {
        Scope targetScope = this.getTargetScope(scope);
        ol firebaseAnalyticsTracker = targetScope.getInstance(ol.class);
        return new oq(firebaseAnalyticsTracker);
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
