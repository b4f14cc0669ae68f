/*
 * Tells the MVP library how to create and inject the trial dialog's presenter. Its single provider
 * extends raw PresenterField, so bind and providePresenter receive Object and cast it to
 * TrialDialogFragment before delegating to the typed methods.
 */
package unnamed;

import com.arellomobile.mvp.MvpPresenter;
import com.arellomobile.mvp.PresenterBinder;
import com.arellomobile.mvp.presenter.PresenterField;
import com.arellomobile.mvp.presenter.PresenterType;

import java.util.ArrayList;
import java.util.List;

public class TrialDialogModule extends PresenterBinder<TrialDialogFragment> {

    @Override
    public List<PresenterField<TrialDialogFragment>> getPresenterFields() {
        List<PresenterField<TrialDialogFragment>> providers = new ArrayList<>();
        providers.add(new TrialPresenterProvider());
        return providers;
    }

    public class TrialPresenterProvider extends PresenterField {
        public MvpPresenter<?> createPresenter(TrialDialogFragment target) {
            return target.createPresenter();
        }

         
        public void setPresenter(TrialDialogFragment target, MvpPresenter presenter) {
            // Throws ClassCastException unless the presenter is a TrialDialogViewModel.
            target.presenter = (TrialDialogViewModel)presenter;
        }

        @Override
        public void bind(Object target, MvpPresenter presenter) {
            // Any target that is not a TrialDialogFragment fails this cast.
            this.setPresenter((TrialDialogFragment)target, presenter);
        }

        @Override
        public MvpPresenter providePresenter(Object target) {
            return this.createPresenter((TrialDialogFragment)target);
        }

        public TrialPresenterProvider() {
            // Field named presenter, LOCAL type, no tag, presenter class TrialDialogViewModel.
            super("presenter", PresenterType.LOCAL, null, TrialDialogViewModel.class);
        }
    }
}
