/*
 * Binds the single presenter of NoteTranslateHost for the MVP library. The library gets one
 * binding from getPresenterFields and calls providePresenter to obtain a NotesListPresenter
 * through the host's createPresenter. It then passes that instance to bind, which writes the
 * host's presenter field.
 */
package unnamed;

import com.arellomobile.mvp.MvpPresenter;
import com.arellomobile.mvp.PresenterBinder;
import com.arellomobile.mvp.presenter.PresenterField;
import com.arellomobile.mvp.presenter.PresenterType;

import java.util.ArrayList;
import java.util.List;

public class LanguagePageMemberInjector extends PresenterBinder<NoteTranslateHost> {

    @Override
    public List<PresenterField<NoteTranslateHost>> getPresenterFields() {
        List<PresenterField<NoteTranslateHost>> bindings = new ArrayList<>();
        bindings.add(new PresenterBinding());
        return bindings;
    }

    public class PresenterBinding extends PresenterField<NoteTranslateHost> {
        public PresenterBinding() {
            super("presenter", PresenterType.LOCAL, null, NotesListPresenter.class);
        }

        @Override
        public MvpPresenter<?> providePresenter(NoteTranslateHost targetView) {
            return targetView.createPresenter();
        }

        @Override
        public void bind(NoteTranslateHost targetView, MvpPresenter presenter) {
            // A presenter of any other class makes this cast throw ClassCastException.
            targetView.presenter = (NotesListPresenter)presenter;
        }
    }
}
