/*
 * Toothpick factory that builds a ConnectivityMonitor from the Context held by the scope it is
 * given. getTargetScope returns that same scope, and both annotation flags are false, so the
 * factory asks for no scope or caching of its own.
 */
package unnamed;

import toothpick.Factory;
import toothpick.Scope;

import android.content.Context;

public final class ProStatusSourceFactory implements Factory<ConnectivityMonitor> {
    public ConnectivityMonitor createConnectivityMonitor(Scope scope) {
        Scope targetScope = getTargetScope(scope);
        Context context = targetScope.getInstance(Context.class);
        return new ConnectivityMonitor(context);
    }

    @Override
    public Scope getTargetScope(Scope scope) {
        return scope;
    }

    @Override
    public ConnectivityMonitor createInstance(Scope scope) {
        return createConnectivityMonitor(scope);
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
