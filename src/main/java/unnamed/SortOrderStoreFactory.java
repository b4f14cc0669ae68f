package unnamed;

public final class SortOrderStoreFactory implements cvq {
    @Override
    public cvu b(cvu scope) {
        return scope;
    }

    @Override
    public boolean oe() {
        return false;
    }

    @Override
    public boolean of() {
        return false;
    }

    public SortOrderStore create(cvu scope) {
        SettingsRepository preferences = b(scope).q(SettingsRepository.class);
        return new SortOrderStore(preferences);
    }

    @Override
    public Object c(cvu scope) {
        return create(scope);
    }
}
