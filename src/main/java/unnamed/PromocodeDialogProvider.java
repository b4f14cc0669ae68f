package unnamed;

public class PromocodeDialogProvider extends BaseFragment2 {
  @Override
  public MvpPresenter<? extends MvpView> createViewState() {
    return new PromocodeDialogBroadcaster();
  }
}
