package unnamed;

import com.arellomobile.mvp.viewstate.MvpViewState;

import com.arellomobile.mvp.MvpPresenter;

public class LicenseAgreementScreen extends BaseFragment2 {
    @Override
    public MvpViewState<? extends CameraStateHolder> createScreenModule() {
        return new CameraStateHolderImpl();
    }
}
