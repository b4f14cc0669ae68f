package unnamed;

import com.arellomobile.mvp.MvpPresenter;

public class LicenseAgreementScreen extends BaseFragment2 {
    @Override
    public MvpPresenter<? extends CameraStateHolder> createScreenModule() {
        return new CameraStateHolderImpl();
    }
}
