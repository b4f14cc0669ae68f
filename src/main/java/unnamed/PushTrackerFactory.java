/*
 * Builds a new OneSignalTracker from the Context and the StoreOpenedHandler found in the given scope, which
 * getTargetScope returns unchanged. It reports itself as neither singleton nor lazy.
 */
package unnamed;

import android.content.Context;
import toothpick.Factory;
import toothpick.Scope;

public final class PushTrackerFactory implements Factory<OneSignalTracker> {
    @Override
    public Scope getTargetScope(Scope scope) {
        return scope;
    }

    @Override
    public boolean hasScopeAnnotation() {
        return false;
    }

    @Override
    public boolean hasProvidesSingletonInScopeAnnotation() {
        return false;
    }

    @Override
    public OneSignalTracker createInstance(Scope scope) {
        return createTracker(scope);
    }

    public OneSignalTracker createTracker(Scope scope) {
        Scope rootScope = getTargetScope(scope);
        Context context = rootScope.getInstance(Context.class);
        StoreOpenedHandler openedHandler = rootScope.getInstance(StoreOpenedHandler.class);
        return new OneSignalTracker(context, openedHandler);
    }
}
