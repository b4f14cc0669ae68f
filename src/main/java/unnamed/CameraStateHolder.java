package unnamed;

public interface CameraStateHolder extends MvpView {
}
