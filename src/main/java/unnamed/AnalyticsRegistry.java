/*
 * Resolves component factories for the analytics services. getFactory looks up the requested
 * class's getName() string in providerIds, turns a found index into a new factory, and falls back
 * to the child registries when there is no index or no factory. The constructor fills
 * providerIds before any lookup can run.
 */
package unnamed;

import toothpick.Factory;
import toothpick.registries.factory.AbstractFactoryRegistry;

import java.util.HashMap;
import java.util.Map;

public final class AnalyticsRegistry extends AbstractFactoryRegistry {
    private final Map<String, Integer> providerIds = new HashMap();

    @Override
    public <T> Factory<T> getFactory(Class<T> serviceClass) {
        Factory provider = this.findProvider(serviceClass);
        if (provider == null) {
            provider = this.getFactoryInChildrenRegistries(serviceClass);
        }

        return provider;
    }

    /**
     * Builds a fresh factory on every call. An index with no case, such as 2, yields null, and
     * getFactory then uses the default.
     */
    private <T> Factory<T> createProvider(int providerId) {
        switch(providerId) {
            case 0:
                return (Factory<T>)(new GoogleAnalyticsTrackerFactory());
            case 1:
                return (Factory<T>)(new AnalyticsTrackerImplFactory());
            default:
                return null;
        }
    }

    private <T> Factory<T> findProvider(Class<T> serviceClass) {
        Integer providerId = this.providerIds.get(serviceClass.getName());
        if (providerId == null) {
            return null;
        } else {
            // Integer division lets indexes from -199 to 199 through: 1 / 200 is 0, so 1 reaches
            // createProvider, while 250 / 200 is 1 and gives null.
            return providerId / 200 != 0 ? null : this.createProvider(providerId);
        }
    }

    // Maps class names to the indexes used by createProvider
    private void registerProviders() {
        this.providerIds.put("unnamed.GoogleAnalyticsTracker", 0);
        this.providerIds.put("unnamed.GoogleAnalyticsInteractorImpl", 1);
    }

    public AnalyticsRegistry() {
        this.registerProviders();
    }
}
