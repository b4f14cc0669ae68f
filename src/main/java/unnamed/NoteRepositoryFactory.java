package unnamed;

import toothpick.Scope;

public final class NoteRepositoryFactory implements ComponentFactory {
    public NoteRepository create(Scope scope) {
        return new NoteRepository(resolveScope(scope).getInstance(SchedulerProvider.class));
    }

    @Override
    public Scope resolveScope(Scope scope) {
        return scope;
    }

    @Override
    public boolean isScoped() {
        return false;
    }

    @Override
    public Object provide(Scope scope) {
        return create(scope);
    }

    @Override
    public boolean isRetained() {
        return false;
    }
}
