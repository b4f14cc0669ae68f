package unnamed;

public final class CrashlyticsModule extends cwa {
    
    public CrashlyticsModule(Class<? extends CrashlyticsConfigurator> crashlyticsConfiguratorClass) {
        ckh.h(crashlyticsConfiguratorClass, "crashlyticsConfiguratorClass");
        ad(CrashlyticsConfigurator.class).ac(crashlyticsConfiguratorClass).amw();
        ad(od.class).amw();
        ad(CrashlyticsTrackingContract.class).ac(oh.class).amw();
    }
}
