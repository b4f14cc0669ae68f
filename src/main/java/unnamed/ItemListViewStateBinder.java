package unnamed;

public class ItemListViewStateBinder extends BaseFragment2 {
    @Override
    public MvpViewState<? extends MvpView> createPresenter() {
        return new ItemListViewState();
    }
}
