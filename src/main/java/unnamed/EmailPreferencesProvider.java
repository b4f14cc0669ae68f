/*
 * Toothpick factory for EmailPreferencesStore. createInstance takes the Context bound in the scope
 * that asks and wraps it in a new store each time.
 */
package unnamed;

import android.content.Context;

import toothpick.Factory;
import toothpick.Scope;

public final class EmailPreferencesProvider implements Factory<EmailPreferencesStore> {
    @Override
    public EmailPreferencesStore createInstance(Scope scope) {
        // Context has to be bound in this scope or reachable from it, or the lookup fails.
        Context context = getTargetScope(scope).getInstance(Context.class);
        return new EmailPreferencesStore(context);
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
