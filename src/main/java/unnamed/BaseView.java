package unnamed;

import com.arellomobile.mvp.MvpView;

/** Moxy's MvpView under the name that the camera's views extend. */
public interface BaseView extends MvpView {
}
