/*
 * Tells the MVP library how to fill AboutFragment's presenter field. getPresenterFields returns a
 * single binding for the field named presenter, typed LicenseAgreementPresenter. providePresenter
 * delegates creation to AboutFragment.createPresenter, and bind casts the result and writes it
 * into the fragment's public field.
 */
package unnamed;

import com.arellomobile.mvp.MvpPresenter;
import com.arellomobile.mvp.PresenterBinder;
import com.arellomobile.mvp.presenter.PresenterField;
import com.arellomobile.mvp.presenter.PresenterType;
import java.util.ArrayList;
import java.util.List;

public class AboutFragmentModule extends PresenterBinder<AboutFragment> {
    @Override
    public List<PresenterField<AboutFragment>> getPresenterFields() {
        List<PresenterField<AboutFragment>> fields = new ArrayList<>();
        fields.add(new AboutFragmentModule.PresenterBinding());
        return fields;
    }

    public class PresenterBinding extends PresenterField {
        public PresenterBinding() {
            // Declares the field name, the LOCAL presenter type, a null tag and the presenter
            // class the library expects.
            super("presenter", PresenterType.LOCAL, null, LicenseAgreementPresenter.class);
        }

        public MvpPresenter<?> createPresenter(AboutFragment fragment) {
            return fragment.createPresenter();
        }

        public void setPresenter(AboutFragment fragment, MvpPresenter presenter) {
            // The cast throws ClassCastException if the library passes a presenter of another
            // class.
            fragment.presenter = (LicenseAgreementPresenter)presenter;
        }

        @Override
        public void bind(Object target, MvpPresenter presenter) {
            setPresenter((AboutFragment)target, presenter);
        }

        @Override
        public MvpPresenter providePresenter(Object target) {
            return createPresenter((AboutFragment)target);
        }
    }
}
