package unnamed;

public final class IntroGatePresenterFactory implements cvq {
    @Override
    public cvu b(cvu scope) {
        return scope;
    }

    public IntroGatePresenter createIntroGatePresenter(cvu scope) {
        cvu targetScope = b(scope);
        ConsentPreferences gdprPreferences = targetScope.q(ConsentPreferences.class);
        AnalyticsInteractor analyticsInteractor = targetScope.q(AnalyticsInteractor.class);
        IntroPreferences introPreferences = targetScope.q(IntroPreferences.class);
        return new IntroGatePresenter(gdprPreferences, analyticsInteractor, introPreferences);
    }

    @Override
    public Object c(cvu scope) {
        return createIntroGatePresenter(scope);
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
