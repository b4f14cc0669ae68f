/*
 * Factory registry for Toothpick that maps a class name to an integer id and turns that id into a
 * factory. getFactory checks this registry first and asks child registries only when no factory
 * results here. The constructor fills the map, so lookups work as soon as the registry exists.
 */
package unnamed;

import toothpick.Factory;
import toothpick.registries.factory.AbstractFactoryRegistry;

import java.util.HashMap;
import java.util.Map;

public final class ComponentRegistry extends AbstractFactoryRegistry {
    private final Map<String, Integer> componentIds = new HashMap();

    public ComponentRegistry() {
        registerProviders();
    }

    @Override
    public <T> Factory<T> getFactory(Class<T> cls) {
        Factory<T> findProvider = findProvider(cls);
        return findProvider != null ? findProvider : getFactoryInChildrenRegistries(cls);
    }

    private <T> Factory<T> findProvider(Class<T> cls) {
        Integer num = this.componentIds.get(cls.getName());
        if (num == null) {
            return null;
        }
        // Only ids in the first block of 200 belong to this registry
        if (num.intValue() / 200 != 0) {
            return null;
        }
        return createProvider(num);
    }

    private void registerProviders() {
        this.componentIds.put("unnamed.ConsentPreferencesImpl", 0);
    }

    /**
     * Id 0 is the only id handled here, and any other id gives null, so adding a class needs both
     * a map entry and a branch in this method.
     */
    private <T> Factory<T> createProvider(int i) {
        if (i != 0) {
            return null;
        }
        return (Factory<T>) new ConsentPreferencesProvider();
    }
}
