/*
 * Maps a requested component class, through its Class.getName() string, to an integer id and
 * builds a ComponentFactory for that id. The constructor fills the name table before any lookup
 * can run. getFactory calls findService, which checks the id range and then uses the switch in
 * createService. A null from any of these steps sends the request to the inherited
 * getFallbackFactory instead.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

public final class ServiceFactory
        extends BaseComponentRegistry {

    // Class names mapped to the index of their factory
    private final Map<String, Integer> typeIds
            = new HashMap<>();

    public ServiceFactory() {
        registerServices();
    }

    /**
     * Every call creates a new factory object and nothing is cached; ids outside 0 to 11 fall
     * through the switch and return null. The cast is unchecked and does not check that T fits the
     * factory chosen.
     */
    private <T> ComponentFactory<T> createService(int id) {
        switch (id) {
            case 0:
                return (ComponentFactory<T>) new ImageRepositoryFactory();
            case 1:
                return (ComponentFactory<T>) new ImageRepositoryFactoryProvider();
            case 2:
                return (ComponentFactory<T>) new PreferencesSettingsFactory();
            case 3:
                return (ComponentFactory<T>) new ScreenTrackerFactory();
            case 4:
                return (ComponentFactory<T>) new PagedImageSourceFactory();
            case 5:
                return (ComponentFactory<T>) new BucketPagerImplFactory();
            case 6:
                return (ComponentFactory<T>) new ImageFileObserverInteractorFactory();
            case 7:
                return (ComponentFactory<T>) new ImagePredictorImplFactory();
            case 8:
                return (ComponentFactory<T>) new TgFactory();
            case 9:
                return (ComponentFactory<T>) new SortOrderStoreFactory();
            case 10:
                return (ComponentFactory<T>) new BucketImagesPresenterFactory();
            case 11:
                return (ComponentFactory<T>) new BucketsPresenterFactory();
        }
        return null;
    }

    private <T> ComponentFactory<T> findService(Class<T> service) {
        Integer id = typeIds.get(service.getName());
        if (id == null) {
            return null;
        }
        // Only ids below 200 are served by this registry
        if (id / 200 != 0) {
            return null;
        }
        // For example, id 5 gives 5 / 200 = 0 and reaches createService, while 205 gives 1 and
        // returns null.
        return createService(id);
    }

    /**
     * Keys are compared with Class.getName() exactly, and each id must match its case in
     * createService, so both places must change together.
     */
    private void registerServices() {
        typeIds.put("rl", 0);
        typeIds.put("ro", 1);
        typeIds.put("ry", 2);
        typeIds.put("sj", 3);
        typeIds.put("sm", 4);
        typeIds.put("sq", 5);
        typeIds.put("sv", 6);
        typeIds.put("tb", 7);
        typeIds.put("tg", 8);
        typeIds.put("tq", 9);
        typeIds.put("tx", 10);
        typeIds.put("uj", 11);
    }

    @Override
    public <T> ComponentFactory<T> getFactory(Class<T> component) {
        ComponentFactory<T> holder = findService(component);
        if (holder == null) {
            // Classes missing from the table, or whose id yields no factory, go to
            // getFallbackFactory.
            return getFallbackFactory(component);
        }
        return holder;
    }
}
