/*
 * Maps the fully qualified names of FirebaseAnalyticsTracker and FirebaseAnalyticsInteractorImpl
 * to the factories that build them, for toothpick. getFactory tries this registry and otherwise
 * defers to the child registries.
 */
package unnamed;

import toothpick.Factory;
import toothpick.registries.factory.AbstractFactoryRegistry;

import java.util.HashMap;
import java.util.Map;

public final class FirebaseProviders extends AbstractFactoryRegistry {
    // class name -> factory index
    private final Map<String, Integer> providerIds = new HashMap();

    public FirebaseProviders() {
        registerProviders();
    }

    /**
     * Builds a new factory per call: 0 gives FirebaseProvider, 1 gives
     * FirebaseAnalyticsPresenterProvider, and other ids give null.
     */
    private <T> Factory<T> createProvider(int providerId) {
        switch (providerId) {
            case 0: return (Factory<T>) new FirebaseProvider();
            case 1: return (Factory<T>) new FirebaseAnalyticsPresenterProvider();
        }
        return null;
    }

    private <T> Factory<T> findProvider(Class<T> key) {
        Integer providerId = providerIds.get(key.getName());
        if (providerId == null) {
            return null;
        }
        // Refuses any id of 200 or more in size; 0 / 200 and 1 / 200 are both 0, so the registered
        // ids pass.
        if (providerId / 200 != 0) {
            return null;
        }
        return createProvider(providerId);
    }

    private void registerProviders() {
        providerIds.put("unnamed.FirebaseAnalyticsTracker", 0);
        providerIds.put("unnamed.FirebaseAnalyticsInteractorImpl", 1);
    }

    @Override
    public <T> Factory<T> getFactory(Class<T> key) {
        Factory<T> result = findProvider(key);
        if (result == null) {
            return getFactoryInChildrenRegistries(key);
        } else {
            return result;
        }

    }
}
