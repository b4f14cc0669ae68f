package unnamed;

/** Factory registry that ServiceRegistry asks in turn; it holds no factories of its own. */
public final class SharedFactoryRegistry extends cwq {

    @Override
    public <T> cvq<T> i(Class<T> type) {
        return ag(type);
    }
}
