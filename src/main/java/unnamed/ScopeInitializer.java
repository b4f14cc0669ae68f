package unnamed;

import android.app.Application;
import android.arch.lifecycle.LifecycleObserver;

public final class ScopeInitializer {
    public static final ScopeInitializer INSTANCE = new ScopeInitializer();

    private ScopeInitializer() {
    }

    // Scope tree: ROOT -> RTR_SDK -> CAMERA / PREVIEW, and ROOT -> NOTE.
    private final void installScopes(Application application) {
        GalleryScopes.createRootScope("ROOT_SCOPE").install(
                new RootScopeModule(application),
                new RecognitionModule(),
                new RootBindingsModule(),
                new InteractorModule(),
                new ScanModule(),
                new ConsentModule(),
                new ConfigModule(),
                new ThemeModule(ThemeProvider.class),
                new FirebaseAnalyticsModule(),
                new AppsFlyerModule(ApiKeyProviderImpl.class),
                new CrashlyticsModule(EnabledFlag.class),
                new LifecycleModule(LifecycleObserver.class, AppLifecycleMonitor.class),
                new PremiumModule(PremiumPresenter.class),
                new GalleryModule(application, "ROOT_SCOPE", GalleryAnalyticsTracker.class)
        );
        GalleryScopes.createChildScope("ROOT_SCOPE", "RTR_SDK_SCOPE").install(new RtrSdkScopeModule());
        GalleryScopes.createChildScope("RTR_SDK_SCOPE", "CAMERA_SCOPE").install(
                new CameraScopeModule(),
                new CameraScopeCommonModule()
        );
        GalleryScopes.createChildScope("RTR_SDK_SCOPE", "PREVIEW_SCOPE").install(new PreviewBindingsModule());
        GalleryScopes.createChildScope("ROOT_SCOPE", "NOTE_SCOPE").install(
                new NoteScopeModule(),
                new CameraScopeCommonModule()
        );
    }

    private final void initRegistries() {
        GalleryScopes.setComponentRegistry(ComponentRegistryHolder.getInstance().getRegistry());
        ServiceRegistrar.register(new ServiceRegistry());
        ModuleRegistrar.register(new ModuleRegistry());
    }

    public final void initialize(Application application) {
        initRegistries();
        installScopes(application);
    }
}
