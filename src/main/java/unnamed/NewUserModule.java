/*
 * Moxy presenter binder for GdprNewUserActivity. It declares one LOCAL presenter field, named
 * presenter and of type ConsentPresenter. Moxy asks the activity to build the presenter through
 * createPresenter and then writes the result into the activity's presenter field.
 */
package unnamed;

import com.arellomobile.mvp.MvpPresenter;
import com.arellomobile.mvp.PresenterBinder;
import com.arellomobile.mvp.presenter.PresenterField;
import com.arellomobile.mvp.presenter.PresenterType;

import com.mitavik.mobile.gdpr.ui.view.activity.GdprNewUserActivity;

import java.util.ArrayList;
import java.util.List;

public class NewUserModule extends PresenterBinder<GdprNewUserActivity> {
    @Override
    public List<PresenterField<GdprNewUserActivity>> getPresenterFields() {
        List<PresenterField<GdprNewUserActivity>> bindings = new ArrayList<PresenterField<GdprNewUserActivity>>();
        bindings.add(new PresenterBinding());
        return bindings;
    }

    public class PresenterBinding extends PresenterField<GdprNewUserActivity> {
        public PresenterBinding() {
            super("presenter", PresenterType.LOCAL, null, ConsentPresenter.class);
        }

        @Override
        public MvpPresenter<?> providePresenter(GdprNewUserActivity gdprNewUserActivity) {
            // The activity builds the presenter itself, so it chooses the preferences and
            // configurator the presenter gets.
            return gdprNewUserActivity.createPresenter();
        }

        @Override
        public void bind(GdprNewUserActivity gdprNewUserActivity, MvpPresenter basePresenter) {
            // The cast holds because this binding declares ConsentPresenter.class as the presenter
            // type.
            gdprNewUserActivity.presenter = (ConsentPresenter) basePresenter;
        }
    }
}
