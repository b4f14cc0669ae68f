package unnamed;

public class LeftDrawerViewStateBinder extends BaseFragment2 {
    @Override
    public MvpViewState<? extends MvpView> createPresenter() {
        return new LeftDrawerViewState();
    }
}
