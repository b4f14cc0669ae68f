/*
 * Tells the MVP library how to create and inject the settings dialog's presenter. It declares one
 * PresenterField that creates the presenter through SettingsDialogFragment.createPresenter and
 * binds it by writing the fragment's public presenter field.
 */
package unnamed;

import com.arellomobile.mvp.MvpPresenter;
import com.arellomobile.mvp.PresenterBinder;
import com.arellomobile.mvp.presenter.PresenterField;
import com.arellomobile.mvp.presenter.PresenterType;
import java.util.ArrayList;
import java.util.List;

public class SettingsDialogModule extends PresenterBinder<SettingsDialogFragment> {
    @Override
    public List<PresenterField<SettingsDialogFragment>> getPresenterFields() {
        List<PresenterField<SettingsDialogFragment>> providers = new ArrayList<>();
        // One provider per presenter field; the fragment has only the presenter field.
        providers.add(new SettingsDialogModule.SettingsPresenterProvider());
        return providers;
    }
 
    public class SettingsPresenterProvider extends PresenterField<SettingsDialogFragment> {
         
        public MvpPresenter<?> createPresenter(SettingsDialogFragment target) {
            return target.createPresenter();
        }

         
        /**
         * The cast throws ClassCastException if the library hands over a presenter of any other
         * class.
         */
        public void setPresenter(SettingsDialogFragment target, MvpPresenter presenter) {
            target.presenter = (LanguageOptionsPresenter)presenter;
        }

        @Override
        public void bind(SettingsDialogFragment target, MvpPresenter presenter) {
            this.setPresenter(target, presenter);
        }

        @Override
        public MvpPresenter<?> providePresenter(SettingsDialogFragment target) {
            return this.createPresenter(target);
        }

        public SettingsPresenterProvider() {
            // Field named presenter, LOCAL type, no tag, presenter class LanguageOptionsPresenter.
            super("presenter", PresenterType.LOCAL, null, LanguageOptionsPresenter.class);
        }
    }
}
