/*
 * Camera state for picking an image from the gallery instead of shooting one. Entering it hides
 * the camera view and shows the gallery. Granted permissions open the gallery screen with no data.
 * Denied permissions return to the last static state. Each
 * handler runs the base version first.
 */
package unnamed;

public final class PickFromGalleryState extends CameraState {
    private final String screenName;
    private boolean galleryActive;

    public PickFromGalleryState(RttDependencies dependencies) {
        super(dependencies);
        this.screenName = "pick_from_gallery_state";
    }

    @Override
    protected String getStateName() {
        return this.screenName;
    }

    @Override
    public boolean isCameraActive() {
        return this.galleryActive;
    }

    @Override
    public void onStateEnter() {
        super.onStateEnter();
        this.getViewState().showPickingFromGallery();
        this.getViewState().requestGalleryPermissions();
    }

    @Override
    public void onGalleryPermissionsGranted() {
        super.onGalleryPermissionsGranted();
        // mask 2 leaves the data argument at its default
        AppRouter.showWithData$default(this.getNavigator(), "gallery_screen", null, 2, null);
    }

    @Override
    public void onGalleryPermissionsDenied() {
        super.onGalleryPermissionsDenied();
        this.getCameraInteractor().restoreLastStaticState();
    }
}
