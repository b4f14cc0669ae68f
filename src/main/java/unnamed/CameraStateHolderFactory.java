package unnamed;

import com.arellomobile.mvp.MvpPresenter;
import com.arellomobile.mvp.MvpView;

public class CameraStateHolderFactory extends BaseFragment2 {
    @Override
    public MvpPresenter<? extends MvpView> createPresenter() {
        return new CameraStateNotifier();
    }
}
