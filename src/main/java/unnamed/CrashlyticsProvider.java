/*
 * Toothpick factory that builds a CrashlyticsTracker from the Context found in the given scope.
 */
package unnamed;

import toothpick.Factory;
import toothpick.Scope;

import android.content.Context;

public final class CrashlyticsProvider implements Factory<CrashlyticsTracker> {

    @Override
    public Scope getTargetScope(Scope scope) {
        return scope;
    }

    @Override
    public CrashlyticsTracker createInstance(Scope scope) {
        return createTracker(scope);
    }
    
    public CrashlyticsTracker createTracker(Scope scope) {
        // getTargetScope returns its argument, so Context is resolved from the caller's scope.
        Scope targetScope = getTargetScope(scope);
        Context context = targetScope.getInstance(Context.class);
        return new CrashlyticsTracker(context);
    }
    
    /**
     * Both annotation checks return false, so this factory asks for no scoping of its own.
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
