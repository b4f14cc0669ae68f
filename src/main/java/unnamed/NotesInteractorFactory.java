package unnamed;

import toothpick.Scope;

public final class NotesInteractorFactory implements ComponentFactory {
    public NotesInteractor create(Scope scope) {
        Scope s = resolveScope(scope);
        return new NotesInteractor(s.getInstance(NoteRepository.class), s.getInstance(SchedulerProvider.class));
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
