package unnamed;

public class ViewStateBinder extends BaseFragment2 {
    @Override
    public MvpViewState<? extends MvpView> createPresenter() {
        return new LanguageStatePresenter();
    }
}
