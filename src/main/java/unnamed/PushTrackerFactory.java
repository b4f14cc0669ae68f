/*
 * Builds a new pi from the Context and the pk handler found in the given scope, which
 * resolveParent returns unchanged. It reports itself as neither singleton nor lazy.
 */
package unnamed;

import android.content.Context;
import toothpick.Scope;

public final class PushTrackerFactory implements ComponentFactory<pi> {
    @Override
    public Scope resolveParent(Scope scope) {
        return scope;
    }

    @Override
    public boolean isSingleton() {
        return false;
    }

    @Override
    public boolean isLazy() {
        return false;
    }

    @Override
    public pi createInstance(Scope scope) {
        return createTracker(scope);
    }

    public pi createTracker(Scope scope) {
        Scope rootScope = resolveParent(scope);
        Context context = rootScope.getInstance(Context.class);
        pk openedHandler = rootScope.getInstance(pk.class);
        return new pi(context, openedHandler);
    }
}
