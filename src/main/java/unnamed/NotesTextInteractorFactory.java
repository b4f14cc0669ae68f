/*
 * Function0 singleton that returns a new NoteTextInteractor each time invoke runs.
 * NotesToolbarPresenter passes it to LazyFactory.lazy.
 */
package unnamed;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class NotesTextInteractorFactory extends Lambda implements Function0 {
    public static final NotesTextInteractorFactory INSTANCE = new NotesTextInteractorFactory();

    NotesTextInteractorFactory() {
        // Arity 0 matches the no-argument invoke of Function0.
        super(0);
    }

    public final NoteTextInteractor createTextInteractor() {
        return new NoteTextInteractor();
    }

    @Override
    public Object invoke() {
        return createTextInteractor();
    }
}
