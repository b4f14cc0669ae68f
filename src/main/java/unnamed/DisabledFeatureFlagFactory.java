/*
 * Toothpick factory that builds a new DisabledFeatureFlag on every request in the scope that asks
 * for it. It reports neither a scope annotation nor a providing-singleton annotation.
 */
package unnamed;

import toothpick.Factory;
import toothpick.Scope;

public final class DisabledFeatureFlagFactory implements Factory<DisabledFeatureFlag> {
    @Override
    public DisabledFeatureFlag createInstance(Scope scope) {
        return new DisabledFeatureFlag();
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
