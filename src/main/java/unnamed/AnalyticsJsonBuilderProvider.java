/*
 * Toothpick factory that builds a new AnalyticsJsonBuilder from the three dependencies it resolves
 * by class in the given scope. getTargetScope hands the scope back unchanged, and both annotation
 * queries answer false.
 */
package unnamed;

import toothpick.Factory;
import toothpick.Scope;

public final class AnalyticsJsonBuilderProvider implements Factory {

    /**
     * Each getInstance resolves by class in the target scope, and the results go to the
     * constructor in its parameter order.
     */
    public AnalyticsJsonBuilder createAnalyticsJsonBuilder(Scope scope) {
        scope = getTargetScope(scope);
        GoogleAnalyticsInteractor googleAnalyticsInteractor = scope.getInstance(GoogleAnalyticsInteractor.class);
        DebugPreferences configurablePreferences = scope.getInstance(DebugPreferences.class);
        ConsentPreferences gdprPreferences = scope.getInstance(ConsentPreferences.class);
        return new AnalyticsJsonBuilder(googleAnalyticsInteractor, configurablePreferences, gdprPreferences);
    }

    @Override
    public Scope getTargetScope(Scope scope) {
        return scope;
    }

    @Override
    public Object createInstance(Scope scope) {
        return createAnalyticsJsonBuilder(scope);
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
