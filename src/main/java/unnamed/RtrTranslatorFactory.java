/*
 * Builds an RtrTranslator from the RtrEngineHolder found in the given scope, which getScope passes
 * through unchanged; createInstance forwards to createRtrTranslator.
 */
package unnamed;

import com.mitavik.mobile.textgrabber.app.data.rtr.RtrEngineHolder;

import toothpick.Scope;

public final class RtrTranslatorFactory implements ComponentFactory {
    public final RtrTranslator createRtrTranslator(final Scope scope) {
        final RtrEngineHolder rtrEngineHolder = this.getScope(scope).getInstance(RtrEngineHolder.class);
        return new RtrTranslator(rtrEngineHolder);
    }

    @Override
    public Scope getScope(final Scope scope) {
        return scope;
    }

    @Override
    public Object createInstance(final Scope scope) {
        return createRtrTranslator(scope);
    }

    @Override
    public boolean isScoped() {
        return false;
    }

    @Override
    public boolean isProxy() {
        return false;
    }
}
