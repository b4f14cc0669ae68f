/*
 * Toothpick factory that builds a PreferencesSettingsRepository from the Context and
 * SchedulerProvider found in the given scope.
 */
package unnamed;

import android.content.Context;

import toothpick.Factory;
import toothpick.Scope;

public final class PreferencesSettingsFactory implements Factory<PreferencesSettingsRepository> {
    @Override
    public boolean hasScopeAnnotation() {
        // With no scope annotation, the instance is created in whatever scope is passed in.
        // Nothing is cached here; sharing comes from the binding's singletonInScope.
        return false;
    }

    @Override
    public Scope getTargetScope(Scope scope) {
        return scope;
    }

    @Override
    public boolean hasProvidesSingletonInScopeAnnotation() {
        return false;
    }

    @Override
    public PreferencesSettingsRepository createInstance(Scope scope) {
        Scope targetScope = this.getTargetScope(scope);
        Context context = targetScope.getInstance(Context.class);
        SchedulerProvider schedulers = targetScope.getInstance(SchedulerProvider.class);
        return new PreferencesSettingsRepository(context, schedulers);
    }
}
