/*
 * Toothpick factory that builds a FirebaseAnalyticsTracker from the Context found in the given
 * scope.
 */
package unnamed;

import toothpick.Factory;
import toothpick.Scope;

import android.content.Context;

public final class FirebaseProvider implements Factory<FirebaseAnalyticsTracker> {

    @Override
    public Scope getTargetScope(Scope scope) {
        return scope;
    }

    @Override
    public FirebaseAnalyticsTracker createInstance(Scope scope) {
        return this.createTracker(scope);
    }

    public FirebaseAnalyticsTracker createTracker(Scope scope) {
        // getTargetScope returns its argument, so Context resolves in the caller's scope.
        Scope targetScope = getTargetScope(scope);
        Context context = targetScope.getInstance(Context.class);
        return new FirebaseAnalyticsTracker(context);
    }

    /**
     * Both annotation checks are false, so the factory requests no scoping itself.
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
