/*
 * Toothpick factory that resolves the five collaborators of PremiumPresenter from the given scope.
 * It builds a new presenter on each createInstance call and reports no scope or singleton
 * annotation.
 */
package unnamed;

import toothpick.Factory;
import toothpick.Scope;

public final class PremiumPresenterFactory implements Factory {

    @Override
    public Scope getTargetScope(Scope scope) {
        return scope;
    }

    public PremiumPresenter createPremiumPresenter(Scope scope) {
        Scope resolvedScope;
        resolvedScope = getTargetScope(scope);

        // Each dependency is looked up by class in the scope passed in, since getTargetScope
        // returns its argument. They are passed positionally, so the argument order must follow
        // the constructor's parameter order.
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
    public Object createInstance(Scope scope) {
        return createPremiumPresenter(scope);
    }

    @Override
    public boolean hasScopeAnnotation() {
        return false;
    }

    @Override
    public boolean hasProvidesSingletonInScopeAnnotation() {
        return false;
    }
}
