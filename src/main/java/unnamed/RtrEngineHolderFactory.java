/*
 * Builds a new RtrEngineHolder on every request from the Context held by the injection scope.
 * createInstance forwards to createRtrEngineHolder, and getTargetScope returns the caller's own
 * scope, so the Context lookup uses that scope.
 */
package unnamed;

import toothpick.Factory;
import toothpick.Scope;

import android.content.Context;

import com.mitavik.mobile.textgrabber.app.data.rtr.RtrEngineHolder;

public final class RtrEngineHolderFactory implements Factory {
    public RtrEngineHolder createRtrEngineHolder(Scope scope) {
        Scope targetScope = getTargetScope(scope);
        Context applicationContext = targetScope.getInstance(Context.class);
        return new RtrEngineHolder(applicationContext);
    }

    @Override
    public Object createInstance(Scope scope) {
        return createRtrEngineHolder(scope);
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
