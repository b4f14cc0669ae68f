/*
 * Maps class names to Toothpick factories. The constructor fills a table of names to ids,
 * getFactory looks up the requested type's name, and createComponent turns the id into a new
 * factory instance through a switch. Types missing from the table, or whose id is rejected, fall
 * through to the child registries.
 */
package unnamed;

import toothpick.Factory;
import toothpick.registries.factory.AbstractFactoryRegistry;

import java.util.HashMap;
import java.util.Map;

public final class PremiumRegistry extends AbstractFactoryRegistry {
    /**
     * Each id here must have a matching case in createComponent; an id without one makes the
     * lookup return null.
     */
    private final Map<String, Integer> idByClassName = new HashMap();

    public PremiumRegistry() {
        registerComponents();
    }

    @Override
    public <T> Factory<T> getFactory(Class<T> type) {
        Factory<T> componentFactory = findRegisteredFactory(type);
        if (componentFactory == null) {
            // A null result from this registry lets the search continue in the child registries.
            return getFactoryInChildrenRegistries(type);
        }
        return componentFactory;
    }

    private <T> Factory<T> findRegisteredFactory(Class<T> type) {
        // The key is Class.getName, so entries must be fully qualified names; a nested class would
        // need its binary name containing $.
        Integer num = idByClassName.get(type.getName());
        if (num == null) {
            return null;
        }
        // Integer division by 200 is zero only for ids from -199 to 199, so every registered id
        // from 0 to 9 passes; for example, 7 / 200 is 0.
        if (num.intValue() / 200 != 0) {
            return null;
        }
        // Builds a new factory object on every call; nothing is cached.
        return createComponent(num);
    }

    private void registerComponents() {
        this.idByClassName.put("unnamed.ResolverPromocodeRepository", 0);
        this.idByClassName.put("unnamed.PromocodeAttemptStorage", 1);
        this.idByClassName.put("unnamed.PremiumStatusInteractor", 2);
        this.idByClassName.put("unnamed.BillingInteractorImpl", 3);
        this.idByClassName.put("unnamed.LifetimeInteractorImpl", 4);
        this.idByClassName.put("unnamed.SubscriptionInteractorImpl", 5);
        this.idByClassName.put("unnamed.DistributionInteractorImpl", 6);
        this.idByClassName.put("unnamed.PromocodeInteractorImpl", 7);
        this.idByClassName.put("unnamed.PromocodeActivatorImpl", 8);
        this.idByClassName.put("unnamed.ServerInteractorImpl", 9);
    }

    /**
     * The cast is unchecked; correctness relies on each id being registered under the class name
     * its factory builds.
     */
    private final <T> Factory<T> createComponent(int i) {
        switch (i) {
            case 0:
                return (Factory<T>) new RepositoryProvider();
            case 1:
                return (Factory<T>) new PromocodeAttemptStorageFactory();
            case 2:
                return (Factory<T>) new PremiumStatusInteractorFactory();
            case 3:
                return (Factory<T>) new BillingInteractorFactory();
            case 4:
                return (Factory<T>) new LifetimeInteractorFactory();
            case 5:
                return (Factory<T>) new SubscriptionInteractorFactory();
            case 6:
                return (Factory<T>) new DistributionInteractorFactory();
            case 7:
                return (Factory<T>) new PromocodeInteractorFactory();
            case 8:
                return (Factory<T>) new PromocodeActivatorFactory();
            case 9:
                return (Factory<T>) new ServerInteractorFactory();
            default:
                return null;
        }
    }
}
