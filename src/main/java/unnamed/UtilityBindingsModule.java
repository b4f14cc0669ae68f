/*
 * Binds the three note classes to themselves as singletons.
 */
package unnamed;

public final class UtilityBindingsModule extends BindingModule {

    public UtilityBindingsModule() {
        bind(NoteRepository.class).asSingleton();
        bind(NoteInteractor.class).asSingleton();
        bind(NotesInteractor.class).asSingleton();
    }
}
