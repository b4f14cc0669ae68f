/*
 * Tells the MVP library how to give CameraActivity its presenter. getPresenterFields returns a
 * list with one CameraPresenterBinding. That binding's providePresenter asks the activity to
 * create a CameraPresenter, and its bind casts the result and stores it in the activity's
 * presenter field.
 */
package unnamed;

import com.arellomobile.mvp.MvpPresenter;
import com.mitavik.mobile.textgrabber.app.ui.view.activity.CameraActivity;
import com.arellomobile.mvp.PresenterBinder;
import com.arellomobile.mvp.presenter.PresenterField;
import com.arellomobile.mvp.presenter.PresenterType;

import java.util.ArrayList;
import java.util.List;

/**
 * Binds the camera presenter to the camera activity.
 */
public class CameraActivityModule extends PresenterBinder<CameraActivity> {

    /**
     * Binding of the camera presenter into the camera activity.
     */
    public class CameraPresenterBinding extends PresenterField<CameraActivity> {
        public CameraPresenterBinding() {
            // PresenterType.LOCAL keeps this presenter out of the library's global store, unlike a
            // GLOBAL field. A value of another type passed to bind fails at the cast.
            super("presenter", PresenterType.LOCAL, null, CameraPresenter.class);
        }

        @Override
        public MvpPresenter<?> providePresenter(CameraActivity object) {
            return object.providePresenter();
        }

        @Override
        public void bind(CameraActivity object, MvpPresenter value) {
            object.presenter = (CameraPresenter) value;
        }

    }

    @Override
    public List<PresenterField<CameraActivity>> getPresenterFields() {
        List<PresenterField<CameraActivity>> bindings = new ArrayList<PresenterField<CameraActivity>>();
        bindings.add(new CameraPresenterBinding());
        return bindings;
    }

}
