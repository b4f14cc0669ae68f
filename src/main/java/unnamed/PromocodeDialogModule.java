/*
 * Supplies the single presenter binding for PromocodeDialogFragment. The binding names the
 * fragment's public presenter field, gets the instance from providePresenter() and writes it back
 * into that field.
 */
package unnamed;

import com.arellomobile.mvp.MvpPresenter;
import com.arellomobile.mvp.PresenterBinder;
import com.arellomobile.mvp.presenter.PresenterField;
import com.arellomobile.mvp.presenter.PresenterType;
import java.util.ArrayList;
import java.util.List;

public class PromocodeDialogModule extends PresenterBinder<PromocodeDialogFragment> {

    @Override
    public List<PresenterField<PromocodeDialogFragment>> getPresenterFields() {
        List<PresenterField<PromocodeDialogFragment>> bindings = new ArrayList<>();
        bindings.add(new PromocodePresenterBinding());
        return bindings;
    }

    public class PromocodePresenterBinding extends PresenterField<PromocodeDialogFragment> {

        public PromocodePresenterBinding() {
            // Field name "presenter", type LOCAL, and PromocodePresenter as the presenter class.
            super("presenter", PresenterType.LOCAL, null, PromocodePresenter.class);
        }

        @Override
        public MvpPresenter<?> providePresenter(PromocodeDialogFragment target) {
            return target.providePresenter();
        }

        @Override
        public void bind(PromocodeDialogFragment target, MvpPresenter member) {
            // The cast throws ClassCastException if member is not a PromocodePresenter.
            target.presenter = (PromocodePresenter) member;
        }
    }
}
