/*
 * Binds the three note classes to themselves as singletons.
 */
package unnamed;

import toothpick.config.Module;

public final class UtilityBindingsModule extends Module {

    public UtilityBindingsModule() {
        bind(NoteRepository.class).singletonInScope();
        bind(NoteInteractor.class).singletonInScope();
        bind(NotesInteractor.class).singletonInScope();
    }
}
