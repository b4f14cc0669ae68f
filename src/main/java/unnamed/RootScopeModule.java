/*
 * Supplies ROOT_SCOPE with Android objects taken from the Application and with app-wide services.
 * Objects bound with toInstance exist before any injection; the rest are created on demand and
 * kept one per scope.
 */
package unnamed;

import toothpick.config.Module;

import android.app.Application;
import android.content.Context;
import android.content.pm.PackageManager;

import com.mitavik.mobile.textgrabber.app.App;
import com.mitavik.mobile.textgrabber.app.data.repository.GdprResourcesRepository;
import com.mitavik.mobile.textgrabber.app.data.resource.ResourceProvider;
import com.mitavik.mobile.textgrabber.app.data.resource.ResourceProviderImpl;
import com.mitavik.mobile.textgrabber.app.data.version.VersionInfo;
import com.mitavik.mobile.textgrabber.app.data.version.VersionInfoImpl;

public final class RootScopeModule extends Module {
    public RootScopeModule(Application application) {
        bind(Application.class).toInstance(application);
        // Context resolves to the Application itself, so injected contexts are never an Activity
        // and outlive any screen.
        bind(Context.class).toInstance(application);
        // The router is read from App when this module is constructed, so the bound router is
        // whatever App returns at that moment.
        bind(AppRouter.class).toInstance(App.Companion.getRouter());
        bind(ActivityTracker.class).to(ActivityTrackerImpl.class).singletonInScope();
        bind(InstallInfo.class).to(PackageInstallInfo.class).singletonInScope();
        // PackageManager is fetched once here and that same object is injected everywhere.
        bind(PackageManager.class).toInstance(application.getPackageManager());
        bind(ResourceProvider.class).to(ResourceProviderImpl.class).singletonInScope();
        bind(VersionInfo.class).to(VersionInfoImpl.class).singletonInScope();
        bind(TimeProvider.class).singletonInScope();
        bind(TranslationService.class).singletonInScope();
        bind(TextRecognitionEngine.class).to(TextRecognitionEngineImpl.class).singletonInScope();
        bind(MainNavigator.class).singletonInScope();
        bind(GdprResourcesRepository.class).singletonInScope();
        // ConsentConfigurator is served by AboutPresenter in the root scope.
        bind(ConsentConfigurator.class).to(AboutPresenter.class).singletonInScope();
        bind(FeatureFlag.class).to(DisabledFeatureFlag.class).singletonInScope();
        // SplashNavigator is bound both as NavigationCallbacks and as itself, in two separate
        // bindings.
        bind(NavigationCallbacks.class).to(SplashNavigator.class).singletonInScope();
        bind(SplashNavigator.class).singletonInScope();
    }
}
