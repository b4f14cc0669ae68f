package unnamed;

import com.arellomobile.mvp.MvpPresenter;
import com.arellomobile.mvp.PresenterBinder;
import com.arellomobile.mvp.presenter.PresenterField;
import com.arellomobile.mvp.presenter.PresenterType;

import java.util.ArrayList;
import java.util.List;

public class SettingsFragmentMemberInjector extends PresenterBinder<SettingsFragment2> {

    @Override
    public List<PresenterField<SettingsFragment2>> getPresenterFields() {
        List<PresenterField<SettingsFragment2>> bindings = new ArrayList<>();
        bindings.add(new PresenterBinding());
        return bindings;
    }

    public class PresenterBinding extends PresenterField<SettingsFragment2> {
        public PresenterBinding() {
            super("presenter", PresenterType.LOCAL, null, SettingsPresenter.class);
        }

        @Override
        public MvpPresenter<?> providePresenter(SettingsFragment2 targetView) {
            return targetView.getPresenter();
        }

        @Override
        public void bind(SettingsFragment2 targetView, MvpPresenter presenter) {
            targetView.presenter = (SettingsPresenter)presenter;
        }
    }
}
