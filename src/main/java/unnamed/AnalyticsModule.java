/*
 * Registers the analytics bindings: ThemeSource to the caller's class, ox itself, and
 * GoogleAnalyticsInteractor to pb, all as singletons.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

public final class AnalyticsModule extends BaseModule {
    public AnalyticsModule(Class<? extends ThemeSource> googleAnalyticsConfiguratorClass) {
        super();
        Intrinsics.checkParameterIsNotNull(googleAnalyticsConfiguratorClass, "googleAnalyticsConfiguratorClass");
        this.bind(ThemeSource.class).to(googleAnalyticsConfiguratorClass).asSingleton();
        this.bind(ox.class).asSingleton();
        this.bind(GoogleAnalyticsInteractor.class).to(pb.class).asSingleton();
    }
}
