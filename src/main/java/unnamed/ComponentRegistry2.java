package unnamed;

import java.util.HashMap;
import java.util.Map;

public final class ComponentRegistry2 extends BaseComponentRegistry {
    private final Map<String, Integer> idByClassName = new HashMap();

    public ComponentRegistry2() {
        registerComponents();
    }

    @Override
    public <T> ComponentFactory<T> resolve(Class<T> type) {
        ComponentFactory componentFactory = findRegisteredFactory(type);
        if (componentFactory == null) {
            return defaultFactory(type);
        }
        return componentFactory;
    }

    private <T> ComponentFactory<T> findRegisteredFactory(Class<T> type) {
        Integer num = idByClassName.get(type.getName());
        if (num == null) {
            return null;
        }
        if (num.intValue() / 200 != 0) {
            return null;
        }
        return createComponent(num);
    }

    private void registerComponents() {
        this.idByClassName.put("xe", 0);
        this.idByClassName.put("xn", 1);
        this.idByClassName.put("xr", 2);
        this.idByClassName.put("xv", 3);
        this.idByClassName.put("xz", 4);
        this.idByClassName.put("yc", 5);
        this.idByClassName.put("yf", 6);
        this.idByClassName.put("yi", 7);
        this.idByClassName.put("ym", 8);
        this.idByClassName.put("ys", 9);
    }

    private final <T> ComponentFactory<T> createComponent(int i) {
        switch (i) {
            case 0:
                return (ComponentFactory<T>) new RepositoryProvider();
            case 1:
                return (ComponentFactory<T>) new PromocodeAttemptStorageFactory();
            case 2:
                return (ComponentFactory<T>) new PremiumStatusInteractorFactory();
            case 3:
                return (ComponentFactory<T>) new BillingInteractorFactory();
            case 4:
                return (ComponentFactory<T>) new LifetimeInteractorFactory();
            case 5:
                return (ComponentFactory<T>) new SubscriptionInteractorFactory();
            case 6:
                return (ComponentFactory<T>) new DistributionInteractorFactory();
            case 7:
                return (ComponentFactory<T>) new PromocodeInteractorFactory();
            case 8:
                return (ComponentFactory<T>) new PromocodeActivatorFactory();
            case 9:
                return (ComponentFactory<T>) new ServerInteractorFactory();
            default:
                return null;
        }
    }
}
