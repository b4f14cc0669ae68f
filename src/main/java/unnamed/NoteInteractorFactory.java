package unnamed;

import toothpick.Scope;

public final class NoteInteractorFactory implements ComponentFactory {
    public NoteInteractor create(Scope scope) {
        return new NoteInteractor(resolveScope(scope).getInstance(NoteRepository.class));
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
