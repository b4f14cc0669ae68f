package unnamed;

import toothpick.config.Module;

public final class CrashlyticsModule extends Module {
    
    public CrashlyticsModule(Class<? extends CrashlyticsConfigurator> crashlyticsConfiguratorClass) {
        ckh.h(crashlyticsConfiguratorClass, "crashlyticsConfiguratorClass");
        bind(CrashlyticsConfigurator.class).to(crashlyticsConfiguratorClass).singletonInScope();
        bind(od.class).singletonInScope();
        bind(CrashlyticsTrackingContract.class).to(oh.class).singletonInScope();
    }
}
