package unnamed;

public class PreviewPresenterProvider extends ViewStateProvider {
    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new PreviewViewState();
    }
}
