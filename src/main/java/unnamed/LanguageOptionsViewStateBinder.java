package unnamed;

public class LanguageOptionsViewStateBinder extends BaseFragment2 {
    @Override
    public MvpViewState<? extends MvpView> createPresenter() {
        return new LanguageOptionsViewState();
    }
}
