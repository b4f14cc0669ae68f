/*
 * Toothpick factory that gives out a new CrashlyticsConfiguratorImpl on each request.
 * createInstance passes the call to createConfigurator and works in the scope it is given. The
 * factory reports neither a scope annotation nor a providing-singleton annotation.
 */
package unnamed;

import toothpick.Factory;
import toothpick.Scope;

import com.mitavik.mobile.textgrabber.app.modules.analytics.CrashlyticsConfiguratorImpl;

public final class CrashlyticsConfiguratorImplFactory implements Factory<CrashlyticsConfiguratorImpl> {
    /**
     * The scope argument is ignored because the configurator is built with no arguments and needs
     * nothing from the scope.
     */
    public CrashlyticsConfiguratorImpl createConfigurator(Scope scope) {
        return new CrashlyticsConfiguratorImpl();
    }

    @Override
    public Scope getTargetScope(Scope scope) {
        return scope;
    }

    @Override
    public CrashlyticsConfiguratorImpl createInstance(Scope scope) {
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
