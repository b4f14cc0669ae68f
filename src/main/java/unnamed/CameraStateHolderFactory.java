package unnamed;

public class CameraStateHolderFactory extends BaseFragment2 {
    @Override
    public MvpPresenter<? extends MvpView> createPresenter() {
        return new CameraStateNotifier();
    }
}
