/*
 * Toothpick factory for DefaultLanguageSettings. createInstance takes the Context and the
 * DebugPreferences from the scope that asks and builds new settings from them on every call.
 */
package unnamed;

import android.content.Context;

import toothpick.Factory;
import toothpick.Scope;

public final class DefaultLanguageSettingsFactory implements Factory<DefaultLanguageSettings> {
    @Override
    public DefaultLanguageSettings createInstance(Scope scope) {
        Scope target = getTargetScope(scope);
        return new DefaultLanguageSettings(target.getInstance(Context.class), target.getInstance(DebugPreferences.class));
    }

    /**
     * The scope that asks is the one used, so both dependencies must be reachable from it.
     */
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
