/*
 * Creates a new GoogleAnalyticsTracker from the Context and ThemeSource found in the given scope, which getTargetScope
 * returns unchanged. It reports itself as neither singleton nor lazy.
 */
package unnamed;

import android.content.Context;
import toothpick.Factory;
import toothpick.Scope;

public final class GoogleAnalyticsTrackerFactory implements Factory<GoogleAnalyticsTracker> {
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
    public GoogleAnalyticsTracker createInstance(Scope scope) {
        return createTracker(scope);
    }

    public GoogleAnalyticsTracker createTracker(Scope scope) {
        Scope rootScope = getTargetScope(scope);
        Context context = rootScope.getInstance(Context.class);
        ThemeSource configurator = rootScope.getInstance(ThemeSource.class);
        return new GoogleAnalyticsTracker(context, configurator);
    }
}
