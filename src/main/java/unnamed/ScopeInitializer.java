/*
 * Builds the Toothpick dependency-injection setup when initialize is called. It first switches
 * Toothpick to reflection-free production mode with the app's registries, then opens the scope
 * tree and installs each scope's modules. Child scopes resolve what they lack from their parent,
 * so root bindings are visible in every scope below. The private constructor leaves INSTANCE as
 * the only way in.
 */
package unnamed;

import android.app.Application;

import toothpick.Toothpick;
import toothpick.configuration.Configuration;
import toothpick.registries.FactoryRegistryLocator;
import toothpick.registries.MemberInjectorRegistryLocator;
import com.mitavik.mobile.textgrabber.app.modules.analytics.AppsFlyerConfiguratorImpl;
import com.mitavik.mobile.textgrabber.app.modules.analytics.CrashlyticsConfiguratorImpl;
import com.mitavik.mobile.textgrabber.app.modules.analytics.GoogleAnalyticsConfiguratorImpl;

public final class ScopeInitializer {
    public static final ScopeInitializer INSTANCE = new ScopeInitializer();

    private ScopeInitializer() {
    }

    // Scope tree: ROOT -> RTR_SDK -> CAMERA / PREVIEW, and ROOT -> NOTE.
    private final void installScopes(Application application) {
        // ROOT_SCOPE is opened first; the openScopes calls below name it or RTR_SDK_SCOPE as
        // parent, so each child attaches to a scope that already carries its modules.
        Toothpick.openScope("ROOT_SCOPE").installModules(
                new RootScopeModule(application),
                new DataBindingsModule(),
                new RootBindingsModule(),
                new ServiceBindingsModule(),
                new NetworkBindingsModule(),
                new ConsentModule(),
                new AppModule(),
                new AnalyticsModule(GoogleAnalyticsConfiguratorImpl.class),
                new FirebaseAnalyticsModule(),
                new AppsFlyerModule(AppsFlyerConfiguratorImpl.class),
                new CrashlyticsModule(CrashlyticsConfiguratorImpl.class),
                new PushModule(AnalyticsJsonBuilder.class, AppLifecycleSendScheduler.class),
                new PremiumModule(PremiumPresenter.class),
                new GalleryModule(application, "ROOT_SCOPE", GalleryAnalyticsTracker.class)
        );
        Toothpick.openScopes("ROOT_SCOPE", "RTR_SDK_SCOPE").installModules(new RtrSdkScopeModule());
        Toothpick.openScopes("RTR_SDK_SCOPE", "CAMERA_SCOPE").installModules(
                new RepositoryBindingsModule(),
                new CameraScopeCommonModule()
        );
        Toothpick.openScopes("RTR_SDK_SCOPE", "PREVIEW_SCOPE").installModules(new PreviewBindingsModule());
        // NOTE_SCOPE installs CameraScopeCommonModule too, so it holds its own translator and
        // swapper instances, separate from those in CAMERA_SCOPE.
        Toothpick.openScopes("ROOT_SCOPE", "NOTE_SCOPE").installModules(
                new NoteScopeModule(),
                new CameraScopeCommonModule()
        );
    }

    private final void initRegistries() {
        // No reflection: factories and member injectors come from the app's own registries.
        Toothpick.setConfiguration(Configuration.forProduction().disableReflection());
        FactoryRegistryLocator.setRootRegistry(new ServiceRegistry());
        MemberInjectorRegistryLocator.setRootRegistry(new ModuleRegistry());
    }

    public final void initialize(Application application) {
        // Configuration and registries are set before any scope is opened, so the modules
        // installed next resolve through the registries rather than reflection.
        initRegistries();
        installScopes(application);
    }
}
