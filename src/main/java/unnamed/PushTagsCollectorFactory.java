package unnamed;

import toothpick.Factory;
import toothpick.Scope;

import android.content.Context;

public final class PushTagsCollectorFactory implements Factory<PushTagsCollector> {
    public PushTagsCollector createTagsCollector(Scope scope) {
        Scope targetScope = getTargetScope(scope);
        Context context = targetScope.getInstance(Context.class);
        GoogleAnalyticsInteractor googleAnalyticsInteractor = targetScope.getInstance(GoogleAnalyticsInteractor.class);
        ConsentPreferences consentPreferences = targetScope.getInstance(ConsentPreferences.class);
        PremiumStatusProvider premiumStatusProvider = targetScope.getInstance(PremiumStatusProvider.class);
        return new PushTagsCollector(context, googleAnalyticsInteractor, consentPreferences, premiumStatusProvider);
    }

    @Override
    public Scope getTargetScope(Scope scope) {
        return scope;
    }

    @Override
    public PushTagsCollector createInstance(Scope scope) {
        return createTagsCollector(scope);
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
