/*
 * Toothpick factory that builds a new PreviewOcrPreferences from the scope's Context on every
 * createInstance call. It declares no scope or singleton binding, so repeated injection creates
 * separate instances over the same preferences file.
 */
package unnamed;

import toothpick.Factory;
import toothpick.Scope;

import android.content.Context;

public final class PreviewOcrPreferencesFactory implements Factory<PreviewOcrPreferences> {
    public PreviewOcrPreferences createPreviewOcrPreferences(Scope scope) {
        // getTargetScope returns the scope as given, so Context must be resolvable from it.
        Context context = this.getTargetScope(scope).getInstance(Context.class);
        return new PreviewOcrPreferences(context);
    }

    @Override
    public Scope getTargetScope(Scope scope) {
        return scope;
    }


    @Override
    public PreviewOcrPreferences createInstance(Scope scope) {
        return createPreviewOcrPreferences(scope);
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
