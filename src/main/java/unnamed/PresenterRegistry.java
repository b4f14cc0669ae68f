/*
 * Static lookup tables that Moxy reads: view-state providers keyed by presenter class, presenter
 * binders keyed by the hosting view class, and one shared instance for each state-strategy class.
 * The static block fills all three when the class is first used. The getters return the live maps,
 * so changes made through them are seen by every caller.
 */
package unnamed;

import com.arellomobile.mvp.viewstate.strategy.AddToEndStrategy;
import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy;
import com.arellomobile.mvp.viewstate.strategy.SingleStateStrategy;
import com.mitavik.mobile.gdpr.ui.view.activity.GdprNewUserActivity;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PresenterRegistry {
    private static Map<Class<?>, Object> presenterProviders = new HashMap<Class<?>, Object>();
    private static Map<Class<?>, List<Object>> listProviders;
    private static Map<Class<?>, Object> singletonProviders;

    static {
        // Each presenter class maps to the provider of its view-state proxy.
        presenterProviders.put(ConsentPresenter.class, new ConsentPresenterProvider());
        presenterProviders.put(DialogPresenter.class, new DialogPresenterProvider());
        listProviders = new HashMap<Class<?>, List<Object>>();
        // Each host maps to a list, so a class can carry several binders. Here each host has one.
        listProviders.put(GdprNewUserActivity.class,
                Arrays.asList((Object) new NewUserModule()));
        listProviders.put(GdprDialog.class,
                Arrays.asList((Object) new GdprDialogBindings()));
        singletonProviders = new HashMap<Class<?>, Object>();
        // Strategies are shared instances, looked up by the class each command names in its
        // constructor.
        singletonProviders.put(AddToEndStrategy.class, new AddToEndStrategy());
        singletonProviders.put(SingleStateStrategy.class, new SingleStateStrategy());
        singletonProviders.put(OneExecutionStateStrategy.class,
                new OneExecutionStateStrategy());
    }

    public static Map<Class<?>, Object> getPresenterProviders() {
        return presenterProviders;
    }

    public static Map<Class<?>, List<Object>> getListProviders() {
        return listProviders;
    }

    public static Map<Class<?>, Object> getSingletonProviders() {
        return singletonProviders;
    }
}
