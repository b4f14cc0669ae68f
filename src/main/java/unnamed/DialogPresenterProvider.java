package unnamed;

import com.arellomobile.mvp.MvpView;

public class DialogPresenterProvider extends BaseFragment2 {
    @Override
    public BaseViewState<? extends MvpView> createPresenter() {
        return new DialogViewProxy();
    }
}
