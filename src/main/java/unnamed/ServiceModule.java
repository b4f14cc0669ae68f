/*
 * Maps a requested class name to a provider index. Only index 0 yields a factory, a
 * SchedulerProviderFactory; a name not in the map, or a null factory, falls back to ag.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

public final class ServiceModule extends cwq {
    private final Map<String, Integer> providerIndexes = new HashMap();

    private <T> cvq<T> createFactory(int type) {
        return type != 0 ? null : (cvq)(new SchedulerProviderFactory());
    }

    private <T> cvq<T> findProvider(Class<T> type) {
        Integer index = (Integer)this.providerIndexes.get(type.getName());
        if (index == null) {
            return null;
        } else {
            // Index 0 gives bucket 0 and reaches createFactory(0); an index of 250 gives bucket 1
            // and yields null, so ag is used.
            int bucket = index / 200;
            return bucket != 0 ? null : (cvq)this.createFactory((int)index);
        }
    }

    private void registerDefaults() {
        this.providerIndexes.put("zf", 0);
    }

    @Override
    public <T> cvq<T> i(Class<T> type) {
        cvq factory = this.findProvider(type);
        return factory == null ? this.ag(type) : factory;
    }

    {
        this.registerDefaults();
    }
}
