/*
 * Toothpick factory that builds a new CachePictureStorage from the scope's Context on every
 * createInstance call. Both annotation flags are false, so each injection gets a fresh instance.
 */
package unnamed;

import toothpick.Factory;
import toothpick.Scope;

import android.content.Context;

public final class PictureStorageFactory implements Factory<CachePictureStorage> {
    public CachePictureStorage createPictureStorage(Scope scope) {
        // getTargetScope returns the given scope, so Context is resolved from that scope.
        Context context = this.getTargetScope(scope).getInstance(Context.class);
        return new CachePictureStorage(context);
    }

    @Override
    public Scope getTargetScope(Scope scope) {
        return scope;
    }


    @Override
    public CachePictureStorage createInstance(Scope scope) {
        return createPictureStorage(scope);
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
