package unnamed;

import toothpick.Scope;

public final class AnalyticsJsonBuilderProvider implements ComponentFactory {

    public AnalyticsJsonBuilder createAnalyticsJsonBuilder(Scope scope) {
        scope = prepareScope(scope);
        GoogleAnalyticsInteractor googleAnalyticsInteractor = scope.getInstance(GoogleAnalyticsInteractor.class);
        DebugPreferences configurablePreferences = scope.getInstance(DebugPreferences.class);
        ConsentPreferences gdprPreferences = scope.getInstance(ConsentPreferences.class);
        return new AnalyticsJsonBuilder(googleAnalyticsInteractor, configurablePreferences, gdprPreferences);
    }

    @Override
    public Scope prepareScope(Scope scope) {
        return scope;
    }

    @Override
    public Object create(Scope scope) {
        return createAnalyticsJsonBuilder(scope);
    }

    @Override
    public boolean isSingleton() {
        return false;
    }

    @Override
    public boolean isEager() {
        return false;
    }

}
