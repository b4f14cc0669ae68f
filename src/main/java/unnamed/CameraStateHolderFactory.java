package unnamed;

import com.arellomobile.mvp.MvpView;
import com.arellomobile.mvp.MvpViewStateProvider;
import com.arellomobile.mvp.viewstate.MvpViewState;

public class CameraStateHolderFactory extends MvpViewStateProvider {
    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new CameraStateNotifier();
    }
}
