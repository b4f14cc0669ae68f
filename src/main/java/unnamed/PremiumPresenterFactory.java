package unnamed;

import toothpick.Scope;

public final class PremiumPresenterFactory implements ComponentFactory {

    @Override
    public Scope resolveScope(Scope scope) {
        return scope;
    }

    public PremiumPresenter createPremiumPresenter(Scope scope) {
        Scope resolvedScope;
        resolvedScope = resolveScope(scope);

        DefaultLanguageSettings premiumRepository = resolvedScope.getInstance(DefaultLanguageSettings.class);
        DebugPreferences configurablePreferences = resolvedScope.getInstance(DebugPreferences.class);
        AnalyticsInteractor analyticsInteractor = resolvedScope.getInstance(AnalyticsInteractor.class);
        PromoPolicy paidAppMigrationInteractor = resolvedScope.getInstance(PromoPolicy.class);
        ThirdPartyApiKeys thirdPartyApiKeys = resolvedScope.getInstance(ThirdPartyApiKeys.class);

        return new PremiumPresenter(
                premiumRepository,
                configurablePreferences,
                analyticsInteractor,
                paidAppMigrationInteractor,
                thirdPartyApiKeys);
    }

    @Override
    public Object create(Scope scope) {
        return createPremiumPresenter(scope);
    }

    @Override
    public boolean isSingleton() {
        return false;
    }

    @Override
    public boolean isLazy() {
        return false;
    }
}
