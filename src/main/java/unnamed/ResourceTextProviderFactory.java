/*
 * Toothpick factory that builds a GdprResourcesRepository from the Context found in the scope it
 * is given. createInstance delegates to createResourceTextProvider, and getTargetScope returns the
 * given scope, so no other scope is picked.
 */
package unnamed;

import toothpick.Factory;
import toothpick.Scope;

import android.content.Context;

import com.mitavik.mobile.textgrabber.app.data.repository.GdprResourcesRepository;

public final class ResourceTextProviderFactory implements Factory<GdprResourcesRepository> {
    public GdprResourcesRepository createResourceTextProvider(Scope scope) {
        Scope targetScope = getTargetScope(scope);
        Context context = targetScope.getInstance(Context.class);
        // Only the Context is passed; the repository gets nothing else from the scope.
        return new GdprResourcesRepository(context);
    }

    @Override
    public Scope getTargetScope(Scope scope) {
        return scope;
    }

    @Override
    public GdprResourcesRepository createInstance(Scope scope) {
        return createResourceTextProvider(scope);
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
