/*
 * Binds the three note classes to themselves as singletons.
 */
package unnamed;

import toothpick.config.Module;

public final class NoteScopeModule extends Module {

    public NoteScopeModule() {
        bind(NoteRepository.class).singletonInScope();
        bind(NoteInteractor.class).singletonInScope();
        bind(NotesInteractor.class).singletonInScope();
    }
}
