/*
 * Function0 singleton that creates a new NoteTextInteractor on each invoke. NoteEditorPresenter
 * hands it to LazyKt.lazy.
 */
package unnamed;

import com.mitavik.mobile.textgrabber.app.interactor.note.NoteTextInteractor;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class NoteTextInteractorFactory extends Lambda implements Function0 {
    public static final NoteTextInteractorFactory INSTANCE = new NoteTextInteractorFactory();

    NoteTextInteractorFactory() {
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
