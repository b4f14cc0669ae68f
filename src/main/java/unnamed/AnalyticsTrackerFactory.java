/*
 * Builds an AnalyticsTrackerImpl for the Toothpick injection library by pulling each of its eleven
 * collaborators from the scope it is handed. createInstance first resolves the target scope, which
 * getTargetScope returns unchanged, then asks that scope for every constructor argument in turn.
 * Both annotation checks report false, so the factory declares neither a scope annotation nor a
 * provides-singleton-in-scope annotation.
 */
package unnamed;

import toothpick.Factory;
import toothpick.Scope;

public final class AnalyticsTrackerFactory implements Factory<AnalyticsTrackerImpl> {
    @Override
    public AnalyticsTrackerImpl createInstance(Scope scope) {
        Scope validScope = getTargetScope(scope);
        // Each class passed to getInstance must line up with the constructor parameter at the same
        // position; the last one, ConversionEventInteractor, is not stored by the tracker but only
        // registered as the AppsFlyer conversion listener.
        return new AnalyticsTrackerImpl(validScope.getInstance(ConsentPreferences.class),
                                        validScope.getInstance(FirebaseAnalyticsTrackingContract.class),
                                        validScope.getInstance(GoogleAnalyticsInteractor.class),
                                        validScope.getInstance(AppsFlyerTrackingContract.class),
                                        validScope.getInstance(CrashlyticsTrackingContract.class),
                                        validScope.getInstance(OneSignalInteractor.class),
                                        validScope.getInstance(StartApplicationEventInteractor.class),
                                        validScope.getInstance(PurchaseEventInteractor.class),
                                        validScope.getInstance(LanguageFormatter.class),
                                        validScope.getInstance(CommonPreferences.class),
                                        validScope.getInstance(ConversionEventInteractor.class));
    }

    @Override
    public Scope getTargetScope(Scope scope) {
        return scope;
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
