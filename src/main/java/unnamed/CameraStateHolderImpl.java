package unnamed;

import com.arellomobile.mvp.MvpPresenter;

public class CameraStateHolderImpl extends MvpPresenter<CameraStateHolder> implements CameraStateHolder {
}
