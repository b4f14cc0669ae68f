/*
 * Supplies the view state for the license agreement screen, creating a new CameraStateHolderImpl
 * on each request.
 */
package unnamed;

import com.arellomobile.mvp.viewstate.MvpViewState;

import com.arellomobile.mvp.MvpPresenter;
import com.arellomobile.mvp.ViewStateProvider;

public class LicenseAgreementScreen extends ViewStateProvider {
    @Override
    public MvpViewState<? extends CameraStateHolder> getViewState() {
        return new CameraStateHolderImpl();
    }
}
