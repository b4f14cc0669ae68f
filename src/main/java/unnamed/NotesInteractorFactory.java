/*
 * Toothpick factory that builds a new NotesInteractor on each request from the NoteRepository and
 * SchedulerProvider resolved in the given scope. It returns that scope unchanged and reports no
 * scope or singleton annotation.
 */
package unnamed;

import toothpick.Factory;
import toothpick.Scope;

public final class NotesInteractorFactory implements Factory {
    public NotesInteractor create(Scope scope) {
        Scope s = getTargetScope(scope);
        return new NotesInteractor(s.getInstance(NoteRepository.class), s.getInstance(SchedulerProvider.class));
    }

    @Override
    public Scope getTargetScope(Scope scope) {
        return scope;
    }

    @Override
    public boolean hasScopeAnnotation() {
        return false;
    }

    @Override
    public Object createInstance(Scope scope) {
        return create(scope);
    }

    @Override
    public boolean hasProvidesSingletonInScopeAnnotation() {
        return false;
    }
}
