package unnamed;

import com.arellomobile.mvp.MvpView;
import com.arellomobile.mvp.MvpViewStateProvider;
import com.arellomobile.mvp.viewstate.MvpViewState;

public class OnboardingStoreViewStateProvider extends MvpViewStateProvider {
    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new OnboardingStoreViewState();
    }
}
