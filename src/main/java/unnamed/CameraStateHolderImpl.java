package unnamed;

public class CameraStateHolderImpl extends MvpPresenter<CameraStateHolder> implements CameraStateHolder {
}
