/*
 * Toothpick factory that builds a new SortOrderStore, each time it is asked, from the
 * SettingsRepository found in the given scope.
 */
package unnamed;

import toothpick.Factory;
import toothpick.Scope;

public final class SortOrderStoreFactory implements Factory<SortOrderStore> {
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

    public SortOrderStore create(Scope scope) {
        // The repository must be resolvable from this scope; the new store subscribes to its own
        // relay as soon as it is constructed.
        SettingsRepository preferences = getTargetScope(scope).getInstance(SettingsRepository.class);
        return new SortOrderStore(preferences);
    }

    @Override
    public SortOrderStore createInstance(Scope scope) {
        // Entry point Toothpick calls; it delegates to create, so each call yields a separate
        // store with its own relay.
        return create(scope);
    }
}
