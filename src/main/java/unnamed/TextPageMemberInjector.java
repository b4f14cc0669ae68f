/*
 * Provides the MVP library with NoteFragment's only presenter field. The library takes the one
 * binding from getPresenterFields and gets a NotePresenter from the fragment's createPresenter via
 * providePresenter. It then passes that presenter to bind, which stores it in the fragment's
 * presenter field.
 */
package unnamed;

import com.arellomobile.mvp.MvpPresenter;
import com.arellomobile.mvp.PresenterBinder;
import com.arellomobile.mvp.presenter.PresenterField;
import com.arellomobile.mvp.presenter.PresenterType;

import java.util.ArrayList;
import java.util.List;

public class TextPageMemberInjector extends PresenterBinder<NoteFragment> {

    @Override
    public List<PresenterField<NoteFragment>> getPresenterFields() {
        List<PresenterField<NoteFragment>> bindings = new ArrayList<>();
        bindings.add(new PresenterBinding());
        return bindings;
    }

    public class PresenterBinding extends PresenterField<NoteFragment> {
        public PresenterBinding() {
            // The raw Class cast lets NotePresenter.class pass as the constructor's presenter
            // class argument.
            super("presenter", PresenterType.LOCAL, null, (Class) NotePresenter.class);
        }

        @Override
        public MvpPresenter<?> providePresenter(NoteFragment targetView) {
            return targetView.createPresenter();
        }

        @Override
        public void bind(NoteFragment targetView, MvpPresenter presenter) {
            targetView.presenter = (NotePresenter)presenter;
        }
    }
}
