/*
 * Registers the analytics bindings: ThemeSource to the caller's class, ox itself, and
 * GoogleAnalyticsInteractor to pb, all as singletons.
 */
package unnamed;

import toothpick.config.Module;

import kotlin.jvm.internal.Intrinsics;

public final class AnalyticsModule extends Module {
    public AnalyticsModule(Class<? extends ThemeSource> googleAnalyticsConfiguratorClass) {
        super();
        Intrinsics.checkParameterIsNotNull(googleAnalyticsConfiguratorClass, "googleAnalyticsConfiguratorClass");
        this.bind(ThemeSource.class).to(googleAnalyticsConfiguratorClass).singletonInScope();
        this.bind(ox.class).singletonInScope();
        this.bind(GoogleAnalyticsInteractor.class).to(pb.class).singletonInScope();
    }
}
