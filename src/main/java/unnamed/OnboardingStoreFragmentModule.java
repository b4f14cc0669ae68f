/*
 * Tells the MVP library how to fill OnboardingStoreFragment's presenter field. getPresenterFields
 * returns one binding for the field named presenter, typed OnboardingStorePresenter.
 * providePresenter calls the binding's createPresenter, which delegates to the fragment's
 * createPresenter, and bind casts the result and writes it into the fragment's public field.
 */
package unnamed;

import com.arellomobile.mvp.MvpPresenter;
import com.arellomobile.mvp.PresenterBinder;
import com.arellomobile.mvp.presenter.PresenterField;
import com.arellomobile.mvp.presenter.PresenterType;
import java.util.ArrayList;
import java.util.List;

public class OnboardingStoreFragmentModule extends PresenterBinder<OnboardingStoreFragment> {
    @Override
    public List<PresenterField<OnboardingStoreFragment>> getPresenterFields() {
        List<PresenterField<OnboardingStoreFragment>> fields = new ArrayList<>();
        fields.add(new OnboardingStoreFragmentModule.PresenterBinding());
        return fields;
    }

    public class PresenterBinding extends PresenterField {
        public PresenterBinding() {
            // Field name, LOCAL presenter type, null tag and expected presenter class.
            super("presenter", PresenterType.LOCAL, null, OnboardingStorePresenter.class);
        }

        public void setPresenter(OnboardingStoreFragment fragment, MvpPresenter presenter) {
            // The cast throws ClassCastException for a presenter of another class.
            fragment.presenter = (OnboardingStorePresenter)presenter;
        }

        @Override
        public void bind(Object target, MvpPresenter presenter) {
            setPresenter((OnboardingStoreFragment)target, presenter);
        }

        @Override
        public MvpPresenter providePresenter(Object target) {
            return createPresenter((OnboardingStoreFragment)target);
        }

        public MvpPresenter<?> createPresenter(OnboardingStoreFragment fragment) {
            return fragment.createPresenter();
        }
    }
}
