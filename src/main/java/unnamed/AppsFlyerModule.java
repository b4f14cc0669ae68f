package unnamed;

public final class AppsFlyerModule extends cwa {
    
    public AppsFlyerModule(Class<? extends AppsFlyerConfigurator> appsFlyerConfiguratorClass) {
        ckh.h(appsFlyerConfiguratorClass, "appsFlyerConfiguratorClass");
        ad(AppsFlyerConfigurator.class).ac(appsFlyerConfiguratorClass).amw();
        ad(nu.class).amw();
        ad(AppsFlyerTrackingContract.class).ac(ny.class).amw();
    }
}
