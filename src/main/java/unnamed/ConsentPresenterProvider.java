package unnamed;

public class ConsentPresenterProvider extends BaseFragment2 {
    @Override
    public BaseViewState<? extends MvpView> createPresenter() {
        return new ConsentViewProxy();
    }
}
