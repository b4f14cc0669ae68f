package unnamed;

public final class LanguageListPresenterFactory implements cvq {
    @Override
    public cvu b(cvu scope) {
        return scope;
    }

    public LanguageListPresenter createLanguageListPresenter(cvu scope) {
        cvu targetScope = b(scope);
        LanguagePairHistory dialogPreferences = targetScope.q(LanguagePairHistory.class);
        LanguagePairStore settingsPreferences = targetScope.q(LanguagePairStore.class);
        AnalyticsInteractor analyticsInteractor = targetScope.q(AnalyticsInteractor.class);
        return new LanguageListPresenter(dialogPreferences, settingsPreferences, analyticsInteractor);
    }

    @Override
    public Object c(cvu scope) {
        return createLanguageListPresenter(scope);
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
