/*
 * Maps a requested class name to a provider index. Only index 0 yields a factory, a
 * SchedulerProviderFactory; a name not in the map, or a null factory, falls back to the child registries.
 */
package unnamed;

import toothpick.Factory;
import toothpick.registries.factory.AbstractFactoryRegistry;

import java.util.HashMap;
import java.util.Map;

public final class ServiceModule extends AbstractFactoryRegistry {
    private final Map<String, Integer> providerIndexes = new HashMap();

    private <T> Factory<T> createFactory(int type) {
        return type != 0 ? null : (Factory)(new SchedulerProviderFactory());
    }

    private <T> Factory<T> findProvider(Class<T> type) {
        Integer index = this.providerIndexes.get(type.getName());
        if (index == null) {
            return null;
        } else {
            // Index 0 gives bucket 0 and reaches createFactory(0); an index of 250 gives bucket 1
            // and yields null, so the child registries are asked.
            int bucket = index / 200;
            return bucket != 0 ? null : (Factory)this.createFactory((int)index);
        }
    }

    private void registerDefaults() {
        this.providerIndexes.put("unnamed.DefaultSchedulerProvider", 0);
    }

    @Override
    public <T> Factory<T> getFactory(Class<T> type) {
        Factory factory = this.findProvider(type);
        return factory == null ? this.getFactoryInChildrenRegistries(type) : factory;
    }

    {
        this.registerDefaults();
    }
}
