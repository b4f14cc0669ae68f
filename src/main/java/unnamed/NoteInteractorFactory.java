/*
 * Toothpick factory that builds a new NoteInteractor on each request, using the NoteRepository
 * resolved from the scope, which it returns unchanged. It reports no scope or singleton
 * annotation.
 */
package unnamed;

import toothpick.Factory;
import toothpick.Scope;

public final class NoteInteractorFactory implements Factory {
    public NoteInteractor create(Scope scope) {
        return new NoteInteractor(getTargetScope(scope).getInstance(NoteRepository.class));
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
