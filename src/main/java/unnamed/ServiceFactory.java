/*
 * Maps a requested component class, through its Class.getName() string, to an integer id and
 * builds a Factory for that id. The constructor fills the name table before any lookup
 * can run. getFactory calls findService, which checks the id range and then uses the switch in
 * createService. A null from any of these steps sends the request to the inherited
 * getFactoryInChildrenRegistries instead.
 */
package unnamed;

import toothpick.Factory;
import toothpick.registries.factory.AbstractFactoryRegistry;

import java.util.HashMap;
import java.util.Map;

public final class ServiceFactory
        extends AbstractFactoryRegistry {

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
    private <T> Factory<T> createService(int id) {
        switch (id) {
            case 0:
                return (Factory<T>) new ImageRepositoryFactory();
            case 1:
                return (Factory<T>) new ImageRepositoryFactoryProvider();
            case 2:
                return (Factory<T>) new PreferencesSettingsFactory();
            case 3:
                return (Factory<T>) new ScreenTrackerFactory();
            case 4:
                return (Factory<T>) new PagedImageSourceFactory();
            case 5:
                return (Factory<T>) new BucketPagerImplFactory();
            case 6:
                return (Factory<T>) new ImageFileObserverInteractorFactory();
            case 7:
                return (Factory<T>) new ImagePredictorImplFactory();
            case 8:
                return (Factory<T>) new GalleryNeuralNetworkPresenterFactory();
            case 9:
                return (Factory<T>) new SortOrderStoreFactory();
            case 10:
                return (Factory<T>) new BucketImagesPresenterFactory();
            case 11:
                return (Factory<T>) new BucketsPresenterFactory();
        }
        return null;
    }

    private <T> Factory<T> findService(Class<T> service) {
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
        typeIds.put("unnamed.MediaStoreRepository", 0);
        typeIds.put("unnamed.ImagePredictRepositoryImpl", 1);
        typeIds.put("unnamed.PreferencesSettingsRepository", 2);
        typeIds.put("unnamed.ScreenTimingTracker", 3);
        typeIds.put("unnamed.PagedImageListSource", 4);
        typeIds.put("unnamed.BucketPagerImpl", 5);
        typeIds.put("unnamed.ImageFileObserverInteractorImpl", 6);
        typeIds.put("unnamed.ImagePredictorImpl", 7);
        typeIds.put("unnamed.GalleryNeuralNetworkPresenter", 8);
        typeIds.put("unnamed.SortOrderStore", 9);
        typeIds.put("unnamed.BucketImagesPresenter", 10);
        typeIds.put("unnamed.BucketsPresenter", 11);
    }

    @Override
    public <T> Factory<T> getFactory(Class<T> component) {
        Factory<T> holder = findService(component);
        if (holder == null) {
            // Classes missing from the table, or whose id yields no factory, go to
            // getFactoryInChildrenRegistries.
            return getFactoryInChildrenRegistries(component);
        }
        return holder;
    }
}
