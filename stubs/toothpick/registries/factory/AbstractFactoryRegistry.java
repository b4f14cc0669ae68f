// Stand-in for toothpick.registries.factory.AbstractFactoryRegistry of Toothpick 1.x, which the
// served toothpick-runtime jars (1.0.0, 1.1.1, 1.1.3) do not hold.
// Base of a generated factory registry. Factories that a registry lacks would come from its child
// registries; the app's registries add none, so there the lookup ends with no factory.
package toothpick.registries.factory;

import toothpick.Factory;
import toothpick.registries.FactoryRegistry;

public abstract class AbstractFactoryRegistry implements FactoryRegistry {

    protected <T> Factory<T> getFactoryInChildrenRegistries(Class<T> clazz) {
        return null;
    }
}
