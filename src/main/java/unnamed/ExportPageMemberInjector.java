/*
 * Supplies the MVP library with the single presenter field of TranslateNoteFragment. The library
 * asks getPresenterFields for bindings and calls providePresenter to obtain a NoteEditorPresenter
 * from the fragment's createPresenter. It then hands that instance to bind, which stores it in the
 * fragment's public presenter field.
 */
package unnamed;

import com.arellomobile.mvp.MvpPresenter;
import com.arellomobile.mvp.PresenterBinder;
import com.arellomobile.mvp.presenter.PresenterField;
import com.arellomobile.mvp.presenter.PresenterType;

import java.util.ArrayList;
import java.util.List;

public class ExportPageMemberInjector extends PresenterBinder<TranslateNoteFragment> {

    @Override
    public List<PresenterField<TranslateNoteFragment>> getPresenterFields() {
        List<PresenterField<TranslateNoteFragment>> bindings = new ArrayList<>();
        bindings.add(new PresenterBinding());
        return bindings;
    }

    public class PresenterBinding extends PresenterField<TranslateNoteFragment> {
        public PresenterBinding() {
            super("presenter", PresenterType.LOCAL, null, NoteEditorPresenter.class);
        }

        @Override
        public MvpPresenter<?> providePresenter(TranslateNoteFragment targetView) {
            return targetView.createPresenter();
        }

        @Override
        public void bind(TranslateNoteFragment targetView, MvpPresenter presenter) {
            // The cast assumes the instance came from providePresenter; a presenter of another
            // class fails here with ClassCastException.
            targetView.presenter = (NoteEditorPresenter) presenter;
        }
    }
}
