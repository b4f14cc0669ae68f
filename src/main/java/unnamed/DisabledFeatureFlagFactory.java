package unnamed;

import toothpick.Scope;

public final class DisabledFeatureFlagFactory implements ComponentFactory<DisabledFeatureFlag> {
    @Override
    public DisabledFeatureFlag create(Scope scope) {
        return new DisabledFeatureFlag();
    }
}
