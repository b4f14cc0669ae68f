/*
 * Hands the MVP library the two presenter fields of NotesActivity. getPresenterFields returns a
 * new list with the left-drawer binding first and the notes binding second. Each binding gets its
 * instance from a lookup method on the activity and assigns it, after a cast, to the matching
 * activity field.
 */
package unnamed;

import com.arellomobile.mvp.MvpPresenter;
import com.mitavik.mobile.textgrabber.app.ui.view.activity.NotesActivity;
import com.arellomobile.mvp.PresenterBinder;
import com.arellomobile.mvp.presenter.PresenterField;
import com.arellomobile.mvp.presenter.PresenterType;

import java.util.ArrayList;
import java.util.List;

/**
 * Binds {@link NotesPresenter} and {@link LeftDrawerPresenter}
 * to {@link NotesActivity}.
 */
public class NotesActivityModule extends PresenterBinder<NotesActivity> {

    /**
     * Binding of {@link NotesPresenter} into {@link NotesActivity}.
     */
    public class NotesPresenterBinding extends PresenterField<NotesActivity> {
        public NotesPresenterBinding() {
            super("presenter", PresenterType.LOCAL, null, NotesPresenter.class);
        }

        @Override
        public void bind(NotesActivity object, MvpPresenter value) {
            // Throws ClassCastException if the provided presenter is not a NotesPresenter.
            object.presenter = (NotesPresenter) value;
        }

        @Override
        public MvpPresenter<?> providePresenter(NotesActivity object) {
            return object.lookupPresenter();
        }
    }

    /**
     * Binding of {@link LeftDrawerPresenter} into {@link NotesActivity}.
     */
    public class NotesLeftDrawerBinding extends PresenterField<NotesActivity> {
        public NotesLeftDrawerBinding() {
            // Unlike the notes presenter, this field uses the GLOBAL type, so the library keeps
            // its instance in the global store rather than tying it to this activity alone.
            super("leftDrawerPresenter", PresenterType.GLOBAL, null, LeftDrawerPresenter.class);
        }

        @Override
        public void bind(NotesActivity object, MvpPresenter value) {
            object.leftDrawerPresenter = (LeftDrawerPresenter) value;
        }

        @Override
        public MvpPresenter<?> providePresenter(NotesActivity object) {
            return object.lookupLeftDrawerPresenter();
        }
    }

    @Override
    public List<PresenterField<NotesActivity>> getPresenterFields() {
        List<PresenterField<NotesActivity>> bindings = new ArrayList<PresenterField<NotesActivity>>();
        // Both entries are always present, and always in this order.
        bindings.add(new NotesLeftDrawerBinding());
        bindings.add(new NotesPresenterBinding());
        return bindings;
    }
}
