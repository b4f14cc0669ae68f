package unnamed;

import java.util.HashMap;
import java.util.Map;

public final class ComponentRegistry extends BaseComponentRegistry {
    private final Map<String, Integer> componentIds = new HashMap();

    public ComponentRegistry() {
        registerProviders();
    }

    @Override
    public <T> ComponentFactory<T> getFactory(Class<T> cls) {
        ComponentFactory findProvider = findProvider(cls);
        return findProvider != null ? findProvider : getFactoryFromChildren(cls);
    }

    private <T> ComponentFactory<T> findProvider(Class<T> cls) {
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
        this.componentIds.put("wl", 0);
    }

    private <T> ComponentFactory<T> createProvider(int i) {
        if (i != 0) {
            return null;
        }
        return (ComponentFactory<T>) new ConsentPreferencesProvider();
    }
}
