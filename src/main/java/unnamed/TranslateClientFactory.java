/*
 * Creates a new TranslateClient on every request. It pulls the Context and DebugPreferences from
 * the scope returned by getTargetScope, which is the caller's own scope, and reports false for
 * both annotation checks.
 */
package unnamed;

import toothpick.Factory;
import toothpick.Scope;

import android.content.Context;

public final class TranslateClientFactory implements Factory {
    public TranslateClient createTranslateClient(Scope scope) {
        Scope targetScope = getTargetScope(scope);
        Context applicationContext = targetScope.getInstance(Context.class);
        DebugPreferences debugPreferences = targetScope.getInstance(DebugPreferences.class);
        return new TranslateClient(applicationContext, debugPreferences);
    }

    @Override
    public Object createInstance(Scope scope) {
        return createTranslateClient(scope);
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
