/*
 * Registers PreviewActivity's presenter with the MVP library through one PreviewPresenterBinding.
 * The binding asks the activity's providePresenter for a new PreviewPresenter and then stores it,
 * cast, in the activity's presenter field, which this class writes directly.
 */
package unnamed;

import com.arellomobile.mvp.MvpPresenter;
import com.mitavik.mobile.textgrabber.app.ui.view.activity.PreviewActivity;
import com.arellomobile.mvp.PresenterBinder;
import com.arellomobile.mvp.presenter.PresenterField;
import com.arellomobile.mvp.presenter.PresenterType;

import java.util.ArrayList;
import java.util.List;

/**
 * Binds the presenter of the preview activity.
 */
public class PreviewActivityModule extends PresenterBinder<PreviewActivity> {

    /**
     * Binding of the preview presenter into the preview activity.
     */
    public class PreviewPresenterBinding extends PresenterField<PreviewActivity> {
        public PreviewPresenterBinding() {
            // The LOCAL type keeps this presenter per activity instead of in the library's global
            // store.
            super("presenter", PresenterType.LOCAL, null, PreviewPresenter.class);
        }

        @Override
        public MvpPresenter<?> providePresenter(PreviewActivity object) {
            return object.providePresenter();
        }

        @Override
        public void bind(PreviewActivity object, MvpPresenter value) {
            object.presenter = (PreviewPresenter) value;
        }

    }

    @Override
    public List<PresenterField<PreviewActivity>> getPresenterFields() {
        List<PresenterField<PreviewActivity>> bindings = new ArrayList<PresenterField<PreviewActivity>>();
        bindings.add(new PreviewPresenterBinding());
        // Returns a new one-element list on each call.
        return bindings;
    }
}
