/*
 * Toothpick factory that builds a new AppsFlyerConfiguratorImpl on each call, from the
 * DebugPreferences that the requesting scope provides.
 */
package unnamed;

import toothpick.Factory;
import toothpick.Scope;

import com.mitavik.mobile.textgrabber.app.modules.analytics.AppsFlyerConfiguratorImpl;

public final class AppsFlyerConfiguratorImplFactory implements Factory<AppsFlyerConfiguratorImpl> {
    public AppsFlyerConfiguratorImpl createConfigurator(Scope scope) {
        Scope targetScope = getTargetScope(scope);
        // getTargetScope returns the scope passed in, so DebugPreferences must be reachable from
        // that scope.
        DebugPreferences debugPreferences = targetScope.getInstance(DebugPreferences.class);
        return new AppsFlyerConfiguratorImpl(debugPreferences);
    }

    @Override
    public Scope getTargetScope(Scope scope) {
        return scope;
    }

    @Override
    public AppsFlyerConfiguratorImpl createInstance(Scope scope) {
        return createConfigurator(scope);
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
