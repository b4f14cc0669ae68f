/*
 * Toothpick factory that builds a NoteRepository with the SchedulerProvider found in the scope it
 * is given; getTargetScope returns that scope unchanged.
 */
package unnamed;

import toothpick.Factory;
import toothpick.Scope;

public final class NoteRepositoryFactory implements Factory {
    public NoteRepository create(Scope scope) {
        return new NoteRepository(getTargetScope(scope).getInstance(SchedulerProvider.class));
    }

    @Override
    public Scope getTargetScope(Scope scope) {
        return scope;
    }

    @Override
    public boolean hasScopeAnnotation() {
        return false;
    }

    /**
     * This uses the raw Factory type, so the result is typed Object; create builds it.
     */
    @Override
    public Object createInstance(Scope scope) {
        return create(scope);
    }

    @Override
    public boolean hasProvidesSingletonInScopeAnnotation() {
        return false;
    }
}
