/*
 * Toothpick bindings for AppsFlyer: the configurator class chosen by the caller, the tracker
 * itself, and AppsFlyerInteractorImpl as the tracking contract, each one instance per scope.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import toothpick.config.Module;

public final class AppsFlyerModule extends Module {
    
    public AppsFlyerModule(Class<? extends AppsFlyerConfigurator> appsFlyerConfiguratorClass) {
        Intrinsics.checkParameterIsNotNull(appsFlyerConfiguratorClass, "appsFlyerConfiguratorClass");
        bind(AppsFlyerConfigurator.class).to(appsFlyerConfiguratorClass).singletonInScope();
        bind(AppsFlyerTracker.class).singletonInScope();
        bind(AppsFlyerTrackingContract.class).to(AppsFlyerInteractorImpl.class).singletonInScope();
    }
}
