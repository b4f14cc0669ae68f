package unnamed;

import com.mitavik.mobile.gdpr.ui.view.activity.GdprNewUserActivity;

import java.util.ArrayList;
import java.util.List;

public class NewUserModule extends PresenterFieldsBinder<GdprNewUserActivity> {
    @Override
    public List<PresenterFieldBinding<GdprNewUserActivity>> createBindings() {
        List<PresenterFieldBinding<GdprNewUserActivity>> bindings = new ArrayList<PresenterFieldBinding<GdprNewUserActivity>>();
        bindings.add(new PresenterBinding());
        return bindings;
    }

    public class PresenterBinding extends PresenterFieldBinding<GdprNewUserActivity> {
        public PresenterBinding() {
            super("presenter", BindingScope.LOCAL, null, ConsentPresenter.class);
        }

        @Override
        public BasePresenter<?> getPresenter(GdprNewUserActivity gdprNewUserActivity) {
            return gdprNewUserActivity.providePresenter();
        }

        @Override
        public void setPresenter(GdprNewUserActivity gdprNewUserActivity, BasePresenter basePresenter) {
            gdprNewUserActivity.presenter = (ConsentPresenter) basePresenter;
        }
    }
}
