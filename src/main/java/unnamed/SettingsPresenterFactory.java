package unnamed;

public final class SettingsPresenterFactory implements cvq {
    @Override
    public boolean oe() {
        return false;
    }

    @Override
    public boolean of() {
        return false;
    }

    @Override
    public cvu b(cvu scope) {
        return scope;
    }

    public SettingsPresenter createPresenter(cvu scope) {
        cvu targetScope = b(scope);
        AppRouter router = targetScope.q(AppRouter.class);
        StringResolver resourceProvider = targetScope.q(StringResolver.class);
        CommonPreferences preferences = targetScope.q(CommonPreferences.class);
        CameraPreferences cameraPreferences = targetScope.q(CameraPreferences.class);
        PremiumStatusProvider premiumInteractor = targetScope.q(PremiumStatusProvider.class);
        TrialInteractor trialInteractor = targetScope.q(TrialInteractor.class);
        ConsentPreferences gdprPreferences = targetScope.q(ConsentPreferences.class);
        SchedulerProvider schedulerProvider = targetScope.q(SchedulerProvider.class);
        AnalyticsInteractor analyticsInteractor = targetScope.q(AnalyticsInteractor.class);
        return new SettingsPresenter(router, resourceProvider, preferences, cameraPreferences, premiumInteractor, trialInteractor, gdprPreferences, schedulerProvider, analyticsInteractor);
    }

    @Override
    public Object c(cvu scope) {
        return createPresenter(scope);
    }
}
