/*
 * Toothpick factory that returns a new GoogleAnalyticsConfiguratorImpl for every request.
 * createInstance goes through createConfigurator, which ignores the scope because the configurator
 * is built with no arguments.
 */
package unnamed;

import toothpick.Factory;
import toothpick.Scope;

import com.mitavik.mobile.textgrabber.app.modules.analytics.GoogleAnalyticsConfiguratorImpl;

public final class GoogleAnalyticsConfiguratorImplFactory implements Factory<GoogleAnalyticsConfiguratorImpl> {
    public GoogleAnalyticsConfiguratorImpl createConfigurator(Scope scope) {
        return new GoogleAnalyticsConfiguratorImpl();
    }

    @Override
    public Scope getTargetScope(Scope scope) {
        return scope;
    }

    @Override
    public GoogleAnalyticsConfiguratorImpl createInstance(Scope scope) {
        return createConfigurator(scope);
    }

    /**
     * Returning false tells Toothpick that the class is not tied to one scope, so any scope that
     * asks for it can use this factory.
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
