/*
 * Resolves component factories for the push components. getFactory looks up the requested class's
 * getName() string in providerIds, builds a new factory for a found index, and otherwise falls
 * back to the child registries. The constructor fills the map before any lookup.
 */
package unnamed;

import toothpick.Factory;
import toothpick.registries.factory.AbstractFactoryRegistry;

import java.util.HashMap;
import java.util.Map;

public final class TagsRegistry extends AbstractFactoryRegistry {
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
     * Indexes 0, 1 and 2 give the OneSignalTracker, StoreOpenedHandler and OneSignalInteractorImpl factories, each one new per call. Any other index
     * returns null.
     */
    private <T> Factory<T> createProvider(int providerId) {
        switch(providerId) {
            case 0:
                return (Factory<T>)(new PushTrackerFactory());
            case 1:
                return (Factory<T>)(new PushOpenedHandlerFactory());
            case 2:
                return (Factory<T>)(new PushTagsSenderFactory());
            default:
                return null;
        }
    }

    private <T> Factory<T> findProvider(Class<T> serviceClass) {
        Integer providerId = this.providerIds.get(serviceClass.getName());
        if (providerId == null) {
            return null;
        } else {
            // Only indexes whose division by 200 is 0 reach createProvider, so 2 passes while 200
            // yields null.
            return providerId / 200 != 0 ? null : this.createProvider(providerId);
        }
    }

    // Maps class names to the indexes used by createProvider
    private void registerProviders() {
        this.providerIds.put("unnamed.OneSignalTracker", 0);
        this.providerIds.put("unnamed.StoreOpenedHandler", 1);
        this.providerIds.put("unnamed.OneSignalInteractorImpl", 2);
    }

    public TagsRegistry() {
        this.registerProviders();
    }
}
