/*
 * Toothpick factory that builds PreviewPreferencesImpl objects. createInstance looks up the
 * Context in the scope that asks and passes it to a new instance on every call. It reports neither
 * a scope annotation nor a providing-singleton annotation.
 */
package unnamed;

import android.content.Context;

import com.mitavik.mobile.textgrabber.app.data.preference.preview.PreviewPreferencesImpl;

import toothpick.Factory;
import toothpick.Scope;

public final class LanguageHintPreferencesProvider implements Factory<PreviewPreferencesImpl> {
    @Override
    public PreviewPreferencesImpl createInstance(Scope scope) {
        Context context = getTargetScope(scope).getInstance(Context.class);
        return new PreviewPreferencesImpl(context);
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
