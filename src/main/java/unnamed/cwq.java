package unnamed;

import toothpick.Factory;
import toothpick.registries.factory.AbstractFactoryRegistry;

/** Toothpick's factory registry base under the short names that the compiled registries use. */
public abstract class cwq extends AbstractFactoryRegistry {

    public abstract <T> cvq<T> i(Class<T> type);

    @Override
    public <T> Factory<T> getFactory(Class<T> type) {
        return i(type);
    }

    @SuppressWarnings("unchecked")
    protected <T> cvq<T> ag(Class<T> type) {
        return (cvq<T>) getFactoryInChildrenRegistries(type);
    }
}
