/*
 * Tells the Moxy MVP library how to supply GdprDialog's presenter. It declares one local presenter
 * field named presenter of type DialogPresenter, which is created by the dialog's createPresenter
 * and written directly into the dialog's public presenter field.
 */
package unnamed;

import com.arellomobile.mvp.MvpPresenter;
import com.arellomobile.mvp.PresenterBinder;
import com.arellomobile.mvp.presenter.PresenterField;
import com.arellomobile.mvp.presenter.PresenterType;

import java.util.ArrayList;
import java.util.List;

public class GdprDialogBindings extends PresenterBinder<GdprDialog> {
    @Override
    public List<PresenterField<GdprDialog>> getPresenterFields() {
        List<PresenterField<GdprDialog>> bindings = new ArrayList<>();
        bindings.add(new PresenterBinding());
        return bindings;
    }

    public class PresenterBinding extends PresenterField<GdprDialog> {
        public PresenterBinding() {
            // The LOCAL type with a null tag ties the presenter to this dialog's view rather than
            // sharing it globally.
            super("presenter", PresenterType.LOCAL, null, DialogPresenter.class);
        }

        @Override
        public MvpPresenter<?> providePresenter(GdprDialog gdprdialog) {
            return gdprdialog.createPresenter();
        }

        @Override
        public void bind(GdprDialog gdprdialog, MvpPresenter presenter) {
            // The dialog's presenter field must stay public and of type DialogPresenter, because
            // this binder assigns it directly.
            gdprdialog.presenter = (DialogPresenter) presenter;
        }
    }

}
