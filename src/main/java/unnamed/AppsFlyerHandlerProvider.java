/*
 * Toothpick factory that builds a ConversionEventInteractor from the DateFormatter and
 * GoogleAnalyticsInteractor it resolves in the given scope. The scope is used unchanged and no
 * scope annotation is reported.
 */
package unnamed;

import toothpick.Factory;
import toothpick.Scope;

public final class AppsFlyerHandlerProvider implements Factory {

    /**
     * The two lookups follow the constructor's parameter order, so the resolved pair passes
     * straight through.
     */
    public ConversionEventInteractor createConversionEventInteractor(Scope scope) {
        scope = getTargetScope(scope);
        DateFormatter analyticsDate = scope.getInstance(DateFormatter.class);
        GoogleAnalyticsInteractor googleAnalyticsInteractor = scope.getInstance(GoogleAnalyticsInteractor.class);
        return new ConversionEventInteractor(analyticsDate, googleAnalyticsInteractor);
    }

    @Override
    public Scope getTargetScope(Scope scope) {
        return scope;
    }

    @Override
    public Object createInstance(Scope scope) {
        return createConversionEventInteractor(scope);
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
