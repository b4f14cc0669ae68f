/*
 * Toothpick factory that builds a LanguageFormatter from the Android Context and the
 * LanguageListStore it resolves in the given scope, using the scope unchanged and reporting no
 * scope annotations.
 */
package unnamed;

import android.content.Context;
import toothpick.Factory;
import toothpick.Scope;

public final class LanguageFormatterProvider implements Factory {

    public LanguageFormatter createLanguageFormatter(Scope scope) {
        scope = getTargetScope(scope);
        Context context = scope.getInstance(Context.class);
        LanguageListStore recognizePreferences = scope.getInstance(LanguageListStore.class);
        return new LanguageFormatter(context, recognizePreferences);
    }

    @Override
    public Scope getTargetScope(Scope scope) {
        return scope;
    }

    @Override
    public Object createInstance(Scope scope) {
        return createLanguageFormatter(scope);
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
