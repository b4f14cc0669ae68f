/*
 * Static tables keyed by class, filled once in the static initializer when the class loads. They
 * hold single provider objects, lists of bindings for each fragment class, and extra single
 * instances.
 */
package unnamed;

import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy;
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GalleryPresenterRegistry {

    private static Map<Class<?>, Object> singletons = new HashMap<>();

    private static Map<Class<?>, List<Object>> listProviders;

    private static Map<Class<?>, Object> extraSingletons;

    /**
     * The getters return the maps themselves, not copies, so a change made by one caller is seen
     * by every other caller.
     */
    public static Map<Class<?>, Object> getSingletons() {
        return singletons;
    }

    public static Map<Class<?>, List<Object>> getListProviders() {
        return listProviders;
    }

    public static Map<Class<?>, Object> getExtraSingletons() {
        return extraSingletons;
    }

    static {
        singletons.put(BucketImagesPresenter.class, new BucketImagesPresenterProvider());
        singletons.put(BucketsPresenter.class, new BucketsScreenProvider());

        listProviders = new HashMap<>();
        listProviders.put(BucketImagesFragment.class, Arrays.<Object>asList(new PresenterBinding()));
        listProviders.put(BucketsFragment.class, Arrays.<Object>asList(new PresenterBindings()));

        extraSingletons = new HashMap<>();

        extraSingletons.put(AddToEndSingleStrategy.class, new AddToEndSingleStrategy());
        extraSingletons.put(OneExecutionStateStrategy.class, new OneExecutionStateStrategy());
    }
}
