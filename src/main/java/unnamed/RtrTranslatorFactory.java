/*
 * Builds an RtrTranslator from the RtrEngineHolder found in the given scope, which getTargetScope passes
 * through unchanged; createInstance forwards to createRtrTranslator.
 */
package unnamed;

import com.mitavik.mobile.textgrabber.app.data.rtr.RtrEngineHolder;

import toothpick.Factory;
import toothpick.Scope;

public final class RtrTranslatorFactory implements Factory {
    public final RtrTranslator createRtrTranslator(final Scope scope) {
        final RtrEngineHolder rtrEngineHolder = this.getTargetScope(scope).getInstance(RtrEngineHolder.class);
        return new RtrTranslator(rtrEngineHolder);
    }

    @Override
    public Scope getTargetScope(final Scope scope) {
        return scope;
    }

    @Override
    public Object createInstance(final Scope scope) {
        return createRtrTranslator(scope);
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
