/*
 * Registers the analytics bindings: ThemeSource to the caller's class, GoogleAnalyticsTracker itself, and
 * GoogleAnalyticsInteractor to GoogleAnalyticsInteractorImpl, all as singletons.
 */
package unnamed;

import toothpick.config.Module;

import kotlin.jvm.internal.Intrinsics;

public final class AnalyticsModule extends Module {
    public AnalyticsModule(Class<? extends ThemeSource> googleAnalyticsConfiguratorClass) {
        super();
        Intrinsics.checkParameterIsNotNull(googleAnalyticsConfiguratorClass, "googleAnalyticsConfiguratorClass");
        this.bind(ThemeSource.class).to(googleAnalyticsConfiguratorClass).singletonInScope();
        this.bind(GoogleAnalyticsTracker.class).singletonInScope();
        this.bind(GoogleAnalyticsInteractor.class).to(GoogleAnalyticsInteractorImpl.class).singletonInScope();
    }
}
