/*
 * Camera state for taking a photo. After the base entry logic runs, entering it shows the camera
 * view and hides the loading indicator. Once a picture is taken, it opens the preview screen.
 */
package unnamed;

public final class PictureTakingState extends CameraState {
    private final String screenName;
    private boolean cameraActive;

    public PictureTakingState(RttDependencies dependencies) {
        super(dependencies);
        this.screenName = "photo_picture_taking";
    }

    @Override
    protected String getStateName() {
        return this.screenName;
    }

    @Override
    public boolean isCameraActive() {
        return this.cameraActive;
    }

    @Override
    public void onStateEnter() {
        super.onStateEnter();
        this.getViewState().showPhotoPictureTaking();
        this.getViewState().takePicture();
    }

    @Override
    public void onPictureTaken(CaptureResult captureResult) {
        super.onPictureTaken(captureResult);
        // Only the first URI of the capture result goes to the preview screen as its data.
        this.getNavigator().showWithData("preview_screen", captureResult.getUris().get(0));
    }
}
