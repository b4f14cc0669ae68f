package unnamed;

public class EmailStatusViewStateBinder extends BaseFragment2 {
    @Override
    public MvpViewState<? extends MvpView> createPresenter() {
        return new EmailStatusViewState();
    }
}
