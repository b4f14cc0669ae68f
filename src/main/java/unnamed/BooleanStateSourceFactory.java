/*
 * Toothpick factory that builds a new BooleanStateSourceImpl on each request. It resolves the
 * NetworkRepository from the scope, which getTargetScope returns unchanged. It reports no scope or
 * singleton annotation.
 */
package unnamed;

import com.mitavik.mobile.textgrabber.app.data.repository.network.NetworkRepository;

import toothpick.Factory;
import toothpick.Scope;

public final class BooleanStateSourceFactory implements Factory {
    public BooleanStateSourceImpl create(Scope scope) {
        return new BooleanStateSourceImpl(getTargetScope(scope).getInstance(NetworkRepository.class));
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
    public Object createInstance(Scope scope) {
        return create(scope);
    }

    @Override
    public boolean hasProvidesSingletonInScopeAnnotation() {
        return false;
    }
}
