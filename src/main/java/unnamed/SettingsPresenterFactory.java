/*
 * Toothpick factory for SettingsPresenter: it resolves the nine constructor dependencies from the
 * scope it is given and builds a new presenter on each createInstance call. Both annotation checks
 * return false and getTargetScope returns the passed scope unchanged, so lookups happen in the
 * caller's scope.
 */
package unnamed;

import com.mitavik.mobile.textgrabber.app.data.resource.ResourceProvider;

import toothpick.Factory;
import toothpick.Scope;

public final class SettingsPresenterFactory implements Factory<SettingsPresenter> {
    @Override
    public boolean hasScopeAnnotation() {
        return false;
    }

    @Override
    public boolean hasProvidesSingletonInScopeAnnotation() {
        return false;
    }

    @Override
    public Scope getTargetScope(Scope scope) {
        return scope;
    }

    public SettingsPresenter createPresenter(Scope scope) {
        // Each dependency is looked up by its class in this single scope and passed in constructor
        // order; the constructor then null-checks them all.
        Scope targetScope = getTargetScope(scope);
        AppRouter router = targetScope.getInstance(AppRouter.class);
        ResourceProvider resourceProvider = targetScope.getInstance(ResourceProvider.class);
        CommonPreferences preferences = targetScope.getInstance(CommonPreferences.class);
        CameraPreferences cameraPreferences = targetScope.getInstance(CameraPreferences.class);
        PremiumStatusProvider premiumInteractor = targetScope.getInstance(PremiumStatusProvider.class);
        TrialInteractor trialInteractor = targetScope.getInstance(TrialInteractor.class);
        ConsentPreferences gdprPreferences = targetScope.getInstance(ConsentPreferences.class);
        SchedulerProvider schedulerProvider = targetScope.getInstance(SchedulerProvider.class);
        AnalyticsInteractor analyticsInteractor = targetScope.getInstance(AnalyticsInteractor.class);
        return new SettingsPresenter(router, resourceProvider, preferences, cameraPreferences, premiumInteractor, trialInteractor, gdprPreferences, schedulerProvider, analyticsInteractor);
    }

    @Override
    public SettingsPresenter createInstance(Scope scope) {
        // Delegates, so the toothpick entry point and createPresenter build presenters the same
        // way.
        return createPresenter(scope);
    }
}
