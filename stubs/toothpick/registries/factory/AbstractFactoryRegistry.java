// Stand-in for toothpick.registries.factory.AbstractFactoryRegistry of Toothpick 1.x, which the
// served toothpick-runtime jars (1.0.0, 1.1.1, 1.1.3) do not hold.
// Base of a generated factory registry: a factory that a registry lacks comes from the child
// registries it was given, asked in the order they were added.
package toothpick.registries.factory;

import java.util.ArrayList;
import java.util.List;

import toothpick.Factory;
import toothpick.registries.FactoryRegistry;

public abstract class AbstractFactoryRegistry implements FactoryRegistry {
    private final List<FactoryRegistry> childrenRegistries = new ArrayList<>();

    public void addChildRegistry(FactoryRegistry childRegistry) {
        childrenRegistries.add(childRegistry);
    }

    protected <T> Factory<T> getFactoryInChildrenRegistries(Class<T> clazz) {
        for (FactoryRegistry registry : childrenRegistries) {
            Factory<T> factory = registry.getFactory(clazz);
            if (factory != null) {
                return factory;
            }
        }
        return null;
    }
}
