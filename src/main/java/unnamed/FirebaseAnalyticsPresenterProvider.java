/*
 * Toothpick factory that builds a FirebaseAnalyticsInteractorImpl around the
 * FirebaseAnalyticsTracker found in the given scope.
 */
package unnamed;

import toothpick.Factory;
import toothpick.Scope;

public final class FirebaseAnalyticsPresenterProvider implements Factory<FirebaseAnalyticsInteractorImpl> {
    
    @Override
    public Scope getTargetScope(Scope scope) {
        return scope;
    }
    
    @Override
    public FirebaseAnalyticsInteractorImpl createInstance(Scope scope) {
        return this.createPresenter(scope);
    }
    
    public FirebaseAnalyticsInteractorImpl createPresenter(Scope scope) {
        // The target scope is the given one, so the tracker comes from the caller's scope.
        Scope targetScope = this.getTargetScope(scope);
        FirebaseAnalyticsTracker firebaseAnalyticsTracker = targetScope.getInstance(FirebaseAnalyticsTracker.class);
        return new FirebaseAnalyticsInteractorImpl(firebaseAnalyticsTracker);
    }
    
    /**
     * Both annotation checks are false, so the factory itself asks for no scoping.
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
