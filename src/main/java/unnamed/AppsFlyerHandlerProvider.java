package unnamed;

import toothpick.Scope;

public final class AppsFlyerHandlerProvider implements ComponentFactory {

    public ConversionEventInteractor createConversionEventInteractor(Scope scope) {
        scope = prepareScope(scope);
        DateFormatter analyticsDate = scope.getInstance(DateFormatter.class);
        GoogleAnalyticsInteractor googleAnalyticsInteractor = scope.getInstance(GoogleAnalyticsInteractor.class);
        return new ConversionEventInteractor(analyticsDate, googleAnalyticsInteractor);
    }

    @Override
    public Scope prepareScope(Scope scope) {
        return scope;
    }

    @Override
    public Object create(Scope scope) {
        return createConversionEventInteractor(scope);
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
