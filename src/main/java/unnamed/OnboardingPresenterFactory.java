package unnamed;

public final class OnboardingPresenterFactory implements cvq {
    @Override
    public cvu b(cvu scope) {
        return scope;
    }

    public OnboardingPresenter createOnboardingPresenter(cvu scope) {
        cvu targetScope = b(scope);
        AppRouter router = targetScope.q(AppRouter.class);
        IntroPreferences introPreferences = targetScope.q(IntroPreferences.class);
        ConsentPreferences gdprPreferences = targetScope.q(ConsentPreferences.class);
        AnalyticsInteractor analyticsInteractor = targetScope.q(AnalyticsInteractor.class);
        return new OnboardingPresenter(router, introPreferences, gdprPreferences, analyticsInteractor);
    }

    @Override
    public Object c(cvu scope) {
        return createOnboardingPresenter(scope);
    }

    @Override
    public boolean oe() {
        return false;
    }

    @Override
    public boolean of() {
        return false;
    }
}
