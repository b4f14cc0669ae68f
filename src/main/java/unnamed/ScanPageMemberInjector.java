/*
 * Gives the MVP library the one presenter field of NoteOriginalFragment. getPresenterFields
 * returns a single binding, and providePresenter asks the fragment's createPresenter for a
 * NoteEditorPresenter. bind then stores that instance in the fragment's public presenter field.
 */
package unnamed;

import com.arellomobile.mvp.MvpPresenter;
import com.arellomobile.mvp.PresenterBinder;
import com.arellomobile.mvp.presenter.PresenterField;
import com.arellomobile.mvp.presenter.PresenterType;

import java.util.ArrayList;
import java.util.List;

public class ScanPageMemberInjector extends PresenterBinder<NoteOriginalFragment> {

    @Override
    public List<PresenterField<NoteOriginalFragment>> getPresenterFields() {
        List<PresenterField<NoteOriginalFragment>> bindings = new ArrayList<>();
        bindings.add(new PresenterBinding());
        return bindings;
    }

    public class PresenterBinding extends PresenterField<NoteOriginalFragment> {
        public PresenterBinding() {
            // Registers the field as a LOCAL NoteEditorPresenter with no presenter id; the cast in
            // bind relies on this class.
            super("presenter", PresenterType.LOCAL, null, NoteEditorPresenter.class);
        }

        @Override
        public MvpPresenter<?> providePresenter(NoteOriginalFragment targetView) {
            return targetView.createPresenter();
        }

        @Override
        public void bind(NoteOriginalFragment targetView, MvpPresenter presenter) {
            targetView.presenter = (NoteEditorPresenter)presenter;
        }
    }
}
