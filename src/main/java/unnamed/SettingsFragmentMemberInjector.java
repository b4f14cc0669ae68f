/*
 * Binds the settings screen's presenter for the MVP library. The single binding's providePresenter
 * calls the fragment's getPresenter, which fetches a SettingsPresenter from the Toothpick root
 * scope and already stores it. bind then writes the same instance to the presenter field.
 */
package unnamed;

import com.arellomobile.mvp.MvpPresenter;
import com.arellomobile.mvp.PresenterBinder;
import com.arellomobile.mvp.presenter.PresenterField;
import com.arellomobile.mvp.presenter.PresenterType;

import java.util.ArrayList;
import java.util.List;

public class SettingsFragmentMemberInjector extends PresenterBinder<SettingsScreenFragment> {

    @Override
    public List<PresenterField<SettingsScreenFragment>> getPresenterFields() {
        List<PresenterField<SettingsScreenFragment>> bindings = new ArrayList<>();
        bindings.add(new PresenterBinding());
        return bindings;
    }

    public class PresenterBinding extends PresenterField<SettingsScreenFragment> {
        public PresenterBinding() {
            super("presenter", PresenterType.LOCAL, null, SettingsPresenter.class);
        }

        @Override
        public MvpPresenter<?> providePresenter(SettingsScreenFragment targetView) {
            return targetView.getPresenter();
        }

        @Override
        public void bind(SettingsScreenFragment targetView, MvpPresenter presenter) {
            // The switch handlers and onResume read the field this assigns.
            targetView.presenter = (SettingsPresenter)presenter;
        }
    }
}
