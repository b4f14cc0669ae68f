package unnamed;

import java.util.ArrayList;
import java.util.List;

public class SettingsDialogModule extends MemberInjector<SettingsDialogFragment> {
    @Override
    public List<Binding<SettingsDialogFragment>> getPresenterProviders() {
        List<Binding<SettingsDialogFragment>> providers = new ArrayList<>();
        providers.add(new SettingsDialogModule.SettingsPresenterProvider());
        return providers;
    }
 
    public class SettingsPresenterProvider extends Binding {
         
        public BasePresenter<?> createPresenter(SettingsDialogFragment target) {
            return target.createPresenter();
        }

         
        public void setPresenter(SettingsDialogFragment target, BasePresenter presenter) {
            target.presenter = (LanguageOptionsPresenter)presenter;
        }

        @Override
        public void setPresenter(Object target, BasePresenter presenter) {
            this.setPresenter((SettingsDialogFragment)target, presenter);
        }

        @Override
        public BasePresenter providePresenter(Object target) {
            return this.createPresenter((SettingsDialogFragment)target);
        }

        public SettingsPresenterProvider() {
            super("presenter", BindingScope.LOCAL, null, LanguageOptionsPresenter.class);
        }
    }
}
