/*
 * Binds RateDialogFragment's presenter field. The single binding creates a ReminderPresenter
 * through the fragment's createPresenter(), which applies the analytics screen from the arguments,
 * and stores it in the public field.
 */
package unnamed;

import com.arellomobile.mvp.MvpPresenter;
import com.arellomobile.mvp.PresenterBinder;
import com.arellomobile.mvp.presenter.PresenterField;
import com.arellomobile.mvp.presenter.PresenterType;
import java.util.ArrayList;
import java.util.List;

public class RateDialogModule extends PresenterBinder<RateDialogFragment> {

    @Override
    public List<PresenterField<RateDialogFragment>> getPresenterFields() {
        List<PresenterField<RateDialogFragment>> bindings = new ArrayList<>();
        bindings.add(new RatePresenterBinding());
        return bindings;
    }

    public class RatePresenterBinding extends PresenterField<RateDialogFragment> {

        public RatePresenterBinding() {
            // Field name "presenter", type LOCAL, presenter class ReminderPresenter.
            super("presenter", PresenterType.LOCAL, null, ReminderPresenter.class);
        }

        @Override
        public MvpPresenter<?> providePresenter(RateDialogFragment target) {
            return target.createPresenter();
        }

        @Override
        public void bind(RateDialogFragment target, MvpPresenter member) {
            // The cast throws ClassCastException if member is not a ReminderPresenter.
            target.presenter = (ReminderPresenter) member;
        }
    }
}
