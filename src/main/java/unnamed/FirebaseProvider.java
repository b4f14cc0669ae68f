package unnamed;

import toothpick.Factory;
import toothpick.Scope;

import android.content.Context;

public final class FirebaseProvider implements Factory<ol> {

    @Override
    public Scope getTargetScope(Scope scope) {
        return scope;
    }

    @Override
    public ol createInstance(Scope scope) {
        return this.createTracker(scope);
    }

    public ol createTracker(Scope scope) {
        Scope targetScope = getTargetScope(scope);
        Context context = targetScope.getInstance(Context.class);
        return new ol(context);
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
