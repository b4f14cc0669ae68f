/*
 * Creates a new ox from the Context and ThemeSource found in the given scope, which resolveParent
 * returns unchanged. It reports itself as neither singleton nor lazy.
 */
package unnamed;

import android.content.Context;
import toothpick.Scope;

public final class GoogleAnalyticsTrackerFactory implements ComponentFactory<ox> {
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
    public ox createInstance(Scope scope) {
        return createTracker(scope);
    }

    public ox createTracker(Scope scope) {
        Scope rootScope = resolveParent(scope);
        Context context = rootScope.getInstance(Context.class);
        ThemeSource configurator = rootScope.getInstance(ThemeSource.class);
        return new ox(context, configurator);
    }
}
