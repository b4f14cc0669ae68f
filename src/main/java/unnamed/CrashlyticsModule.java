/*
 * Toothpick bindings for Crashlytics: the caller's configurator class, the tracker itself, and
 * CrashlyticsInteractorImpl as the tracking contract, each one instance per scope.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import toothpick.config.Module;

public final class CrashlyticsModule extends Module {
    
    public CrashlyticsModule(Class<? extends CrashlyticsConfigurator> crashlyticsConfiguratorClass) {
        Intrinsics.checkParameterIsNotNull(crashlyticsConfiguratorClass, "crashlyticsConfiguratorClass");
        bind(CrashlyticsConfigurator.class).to(crashlyticsConfiguratorClass).singletonInScope();
        bind(CrashlyticsTracker.class).singletonInScope();
        bind(CrashlyticsTrackingContract.class).to(CrashlyticsInteractorImpl.class).singletonInScope();
    }
}
