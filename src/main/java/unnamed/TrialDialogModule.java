package unnamed;

import java.util.ArrayList;
import java.util.List;

public class TrialDialogModule extends MemberInjector<TrialDialogFragment> {

    @Override
    public List<Binding<TrialDialogFragment>> getPresenterProviders() {
        List<Binding<TrialDialogFragment>> providers = new ArrayList<>();
        providers.add(new TrialPresenterProvider());
        return providers;
    }

    public class TrialPresenterProvider extends Binding {
        public BasePresenter<?> createPresenter(TrialDialogFragment target) {
            return target.createPresenter();
        }

         
        public void setPresenter(TrialDialogFragment target, BasePresenter presenter) {
            target.presenter = (TrialPresenter)presenter;
        }

        @Override
        public void setPresenter(Object target, BasePresenter presenter) {
            this.setPresenter((TrialDialogFragment)target, presenter);
        }

        @Override
        public BasePresenter providePresenter(Object target) {
            return this.createPresenter((TrialDialogFragment)target);
        }

        public TrialPresenterProvider() {
            super("presenter", BindingScope.LOCAL, null, TrialPresenter.class);
        }
    }
}
