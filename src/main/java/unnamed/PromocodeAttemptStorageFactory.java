/*
 * Creates a new PromocodeAttemptStorage per request, handing it the Context found in the given
 * scope; the factory reports no scope annotation and keeps no instance of its own.
 */
package unnamed;

import android.content.Context;
import toothpick.Factory;
import toothpick.Scope;

public final class PromocodeAttemptStorageFactory implements Factory<PromocodeAttemptStorage> {

    @Override
    public boolean hasScopeAnnotation() {
        return false;
    }

    @Override
    public boolean hasProvidesSingletonInScopeAnnotation() {
        return false;
    }

    @Override
    public Scope getTargetScope(Scope scope) {
        return scope;
    }

    @Override
    public PromocodeAttemptStorage createInstance(Scope scope) {
        Scope targetScope = getTargetScope(scope);
        // The scope must provide a Context, since the storage opens its preferences through it.
        Context context = targetScope.getInstance(Context.class);

        return new PromocodeAttemptStorage(context);
    }
}
