/*
 * Describes MarketoActivity's one presenter to the MVP library: a MarketoPresenterBinding
 * registered under the name "presenter" with the LOCAL type. Its providePresenter delegates
 * creation to the activity, and its bind stores the created presenter in the activity's presenter
 * field.
 */
package unnamed;

import com.arellomobile.mvp.MvpPresenter;
import com.mitavik.mobile.textgrabber.app.ui.view.activity.MarketoActivity;
import com.arellomobile.mvp.PresenterBinder;
import com.arellomobile.mvp.presenter.PresenterField;
import com.arellomobile.mvp.presenter.PresenterType;

import java.util.ArrayList;
import java.util.List;

/**
 * Binds the presenter of the marketo activity.
 */
public class MarketoActivityModule extends PresenterBinder<MarketoActivity> {

    /**
     * Binding of the marketo presenter into the marketo activity.
     */
    public class MarketoPresenterBinding extends PresenterField<MarketoActivity> {

        public MarketoPresenterBinding() {
            super("presenter", PresenterType.LOCAL, null, MarketoPresenter.class);
        }

        @Override
        public void bind(MarketoActivity object, MvpPresenter value) {
            object.presenter = (MarketoPresenter) value;
        }

        @Override
        public MvpPresenter<?> providePresenter(MarketoActivity object) {
            return object.providePresenter();
        }

    }

    @Override
    public List<PresenterField<MarketoActivity>> getPresenterFields() {
        List<PresenterField<MarketoActivity>> bindings = new ArrayList<PresenterField<MarketoActivity>>();
        // A fresh list holding exactly one binding is built on every call, so a caller that
        // modifies it does not change later results.
        bindings.add(new MarketoPresenterBinding());
        return bindings;
    }
}
