package unnamed;

import android.app.Application;
import android.content.Context;
import android.content.pm.PackageManager;

import com.mitavik.mobile.textgrabber.app.App;

public final class RootScopeModule extends BaseModule {
    public RootScopeModule(Application application) {
        bind(Application.class).toInstance(application);
        bind(Context.class).toInstance(application);
        bind(AppRouter.class).toInstance(App.Companion.getRouter());
        bind(ActivityTracker.class).to(ActivityTrackerImpl.class).asSingleton();
        bind(InstallInfo.class).to(PackageInstallInfo.class).asSingleton();
        bind(PackageManager.class).toInstance(App.Companion.getApplication().getPackageManager());
        bind(StringResolver.class).to(AndroidStringResolver.class).asSingleton();
        bind(TimeProvider.class).asSingleton();
        bind(TranslationService.class).asSingleton();
        bind(TextRecognitionEngine.class).to(TextRecognitionEngineImpl.class).asSingleton();
        bind(MainNavigator.class).asSingleton();
        bind(ResourceTextProvider.class).asSingleton();
        bind(ConsentConfigurator.class).to(AboutPresenter.class).asSingleton();
        bind(FeatureFlag.class).to(DisabledFeatureFlag.class).asSingleton();
        bind(NavigationCallbacks.class).to(NavigationActions.class).asSingleton();
        bind(SplashNavigator.class).asSingleton();
    }
}
