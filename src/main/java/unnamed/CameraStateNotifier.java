package unnamed;

import com.mitavik.mobile.textgrabber.app.ui.presentation.camera.view.RtrData;
import com.mitavik.mobile.textgrabber.app.ui.presentation.camera.view.RtrWithTextData;

// Wraps each view call in a command that is recorded before and after it is applied to the attached views.
public class CameraStateNotifier extends bat<RttView> implements RttView {

    @Override public void initializeCamera() {

        bau<RttView> command = new InitializeCameraState();

        bak.a(command);

        if (aZV == null) return;

        if (aZV.isEmpty()) return;

        for (RttView view : aZV) {
            view.initializeCamera();
        }

        bak.b(command);
    }

    @Override public void requestCameraPermissions() {

        bau<RttView> command = new RequestCameraPermissionsState();

        bak.a(command);

        if (aZV == null) return;

        if (aZV.isEmpty()) return;

        for (RttView view : aZV) {
            view.requestCameraPermissions();
        }

        bak.b(command);
    }

    @Override public void showCameraPreview() {

        bau<RttView> command = new CameraPreviewState();

        bak.a(command);

        if (aZV == null) return;

        if (aZV.isEmpty()) return;

        for (RttView view : aZV) {
            view.showCameraPreview();
        }

        bak.b(command);
    }

    @Override public void focusCamera() {

        bau<RttView> command = new FocusCameraState();

        bak.a(command);

        if (aZV == null) return;

        if (aZV.isEmpty()) return;

        for (RttView view : aZV) {
            view.focusCamera();
        }

        bak.b(command);
    }

    @Override public void showInitializing() {

        bau<RttView> command = new InitializingState();

        bak.a(command);

        if (aZV == null) return;

        if (aZV.isEmpty()) return;

        for (RttView view : aZV) {
            view.showInitializing();
        }

        bak.b(command);
    }

    @Override public void showCameraPermissionNotGrantedHint() {

        bau<RttView> command = new CameraPermissionNotGrantedHintState();

        bak.a(command);

        if (aZV == null) return;

        if (aZV.isEmpty()) return;

        for (RttView view : aZV) {
            view.showCameraPermissionNotGrantedHint();
        }

        bak.b(command);
    }

    @Override public void showPhotoPictureTaking() {

        bau<RttView> command = new PhotoPictureTakingState();

        bak.a(command);

        if (aZV == null) return;

        if (aZV.isEmpty()) return;

        for (RttView view : aZV) {
            view.showPhotoPictureTaking();
        }

        bak.b(command);
    }

    @Override public void showPickingFromGallery() {

        bau<RttView> command = new PickingFromGalleryState();

        bak.a(command);

        if (aZV == null) return;

        if (aZV.isEmpty()) return;

        for (RttView view : aZV) {
            view.showPickingFromGallery();
        }

        bak.b(command);
    }

    @Override public void showRttHint() {

        bau<RttView> command = new RttHintState();

        bak.a(command);

        if (aZV == null) return;

        if (aZV.isEmpty()) return;

        for (RttView view : aZV) {
            view.showRttHint();
        }

        bak.b(command);
    }

    @Override public void showPhotoIdle(NotesListUpdate photoIdleInfo) {

        bau<RttView> command = new PhotoIdleState(photoIdleInfo);

        bak.a(command);

        if (aZV == null) return;

        if (aZV.isEmpty()) return;

        for (RttView view : aZV) {
            view.showPhotoIdle(photoIdleInfo);
        }

        bak.b(command);
    }

    @Override public void showRtrIdle(RtrData rtrIdleInfo) {

        bau<RttView> command = new RtrIdleState(rtrIdleInfo);

        bak.a(command);

        if (aZV == null) return;

        if (aZV.isEmpty()) return;

        for (RttView view : aZV) {
            view.showRtrIdle(rtrIdleInfo);
        }

        bak.b(command);
    }

    @Override public void showRtrRecognition(RtrWithTextData rtrInfo) {

        bau<RttView> command = new RtrRecognitionState(rtrInfo);

        bak.a(command);

        if (aZV == null) return;

        if (aZV.isEmpty()) return;

        for (RttView view : aZV) {
            view.showRtrRecognition(rtrInfo);
        }

        bak.b(command);
    }

    @Override public void showRttIdle(RttInfo rttInfo) {

        bau<RttView> command = new RttIdleState(rttInfo);

        bak.a(command);

        if (aZV == null) return;

        if (aZV.isEmpty()) return;

        for (RttView view : aZV) {
            view.showRttIdle(rttInfo);
        }

        bak.b(command);
    }

    @Override public void showRttPreview(RttPreviewData rttPreviewInfo) {

        bau<RttView> command = new RttPreviewState(rttPreviewInfo);

        bak.a(command);

        if (aZV == null) return;

        if (aZV.isEmpty()) return;

        for (RttView view : aZV) {
            view.showRttPreview(rttPreviewInfo);
        }

        bak.b(command);
    }

    @Override public void showRttRecognition(RttRecognitionData rttRecognitionInfo) {

        bau<RttView> command = new RttRecognitionState(rttRecognitionInfo);

        bak.a(command);

        if (aZV == null) return;

        if (aZV.isEmpty()) return;

        for (RttView view : aZV) {
            view.showRttRecognition(rttRecognitionInfo);
        }

        bak.b(command);
    }

    @Override public void showRttTranslation(RttTranslationInfo rttTranslationInfo) {

        bau<RttView> command = new RttTranslationState(rttTranslationInfo);

        bak.a(command);

        if (aZV == null) return;

        if (aZV.isEmpty()) return;

        for (RttView view : aZV) {
            view.showRttTranslation(rttTranslationInfo);
        }

        bak.b(command);
    }

    @Override public void showRtrPreview(RtrWithTextData rtrInfo) {

        bau<RttView> command = new RtrPreviewState(rtrInfo);

        bak.a(command);

        if (aZV == null) return;

        if (aZV.isEmpty()) return;

        for (RttView view : aZV) {
            view.showRtrPreview(rtrInfo);
        }

        bak.b(command);
    }

    @Override public void showRttError(RttInfo rttInfo) {

        bau<RttView> command = new RttErrorState(rttInfo);

        bak.a(command);

        if (aZV == null) return;

        if (aZV.isEmpty()) return;

        for (RttView view : aZV) {
            view.showRttError(rttInfo);
        }

        bak.b(command);
    }

    @Override public void showRttUseOffline(RttInfo rttInfo) {

        bau<RttView> command = new RttUseOfflineState(rttInfo);

        bak.a(command);

        if (aZV == null) return;

        if (aZV.isEmpty()) return;

        for (RttView view : aZV) {
            view.showRttUseOffline(rttInfo);
        }

        bak.b(command);
    }

    @Override public void showRttOnlineIdleTimeout(RttInfo rttInfo) {

        bau<RttView> command = new RttOnlineIdleTimeoutState(rttInfo);

        bak.a(command);

        if (aZV == null) return;

        if (aZV.isEmpty()) return;

        for (RttView view : aZV) {
            view.showRttOnlineIdleTimeout(rttInfo);
        }

        bak.b(command);
    }

    @Override public void takePicture() {

        bau<RttView> command = new TakePictureState();

        bak.a(command);

        if (aZV == null) return;

        if (aZV.isEmpty()) return;

        for (RttView view : aZV) {
            view.takePicture();
        }

        bak.b(command);
    }

    @Override public void requestGalleryPermissions() {

        bau<RttView> command = new RequestGalleryPermissionsState();

        bak.a(command);

        if (aZV == null) return;

        if (aZV.isEmpty()) return;

        for (RttView view : aZV) {
            view.requestGalleryPermissions();
        }

        bak.b(command);
    }

    public class InitializeCameraState extends bau<RttView> {
        InitializeCameraState() {
            super("initializeCamera", bba.class);
        }

        @Override public void a(RttView view) {
            view.initializeCamera();
        }
    }

    public class RequestCameraPermissionsState extends bau<RttView> {
        RequestCameraPermissionsState() {
            super("requestCameraPermissions", bba.class);
        }

        @Override public void a(RttView view) {
            view.requestCameraPermissions();
        }
    }

    public class CameraPreviewState extends bau<RttView> {
        CameraPreviewState() {
            super("showCameraPreview", bba.class);
        }

        @Override public void a(RttView view) {
            view.showCameraPreview();
        }
    }

    public class FocusCameraState extends bau<RttView> {
        FocusCameraState() {
            super("focusCamera", bba.class);
        }

        @Override public void a(RttView view) {
            view.focusCamera();
        }
    }

    public class TakePictureState extends bau<RttView> {
        TakePictureState() {
            super("takePicture", bba.class);
        }

        @Override public void a(RttView view) {
            view.takePicture();
        }
    }

    public class RequestGalleryPermissionsState extends bau<RttView> {
        RequestGalleryPermissionsState() {
            super("requestGalleryPermissions", bba.class);
        }

        @Override public void a(RttView view) {
            view.requestGalleryPermissions();
        }
    }

    public class InitializingState extends bau<RttView> {
        InitializingState() {
            super("showInitializing", bba.class);
        }

        @Override public void a(RttView view) {
            view.showInitializing();
        }
    }

    public class CameraPermissionNotGrantedHintState extends bau<RttView> {
        CameraPermissionNotGrantedHintState() {
            super("showCameraPermissionNotGrantedHint", bba.class);
        }

        @Override public void a(RttView view) {
            view.showCameraPermissionNotGrantedHint();
        }
    }

    public class PhotoIdleState extends bau<RttView> {

        public final NotesListUpdate photoIdleInfo;

        PhotoIdleState(NotesListUpdate photoIdleInfo) {
            super("showPhotoIdle", bba.class);
            this.photoIdleInfo = photoIdleInfo;
        }

        @Override public void a(RttView view) {
            view.showPhotoIdle(photoIdleInfo);
        }
    }

    public class PhotoPictureTakingState extends bau<RttView> {
        PhotoPictureTakingState() {
            super("showPhotoPictureTaking", bba.class);
        }

        @Override public void a(RttView view) {
            view.showPhotoPictureTaking();
        }
    }

    public class PickingFromGalleryState extends bau<RttView> {
        PickingFromGalleryState() {
            super("showPickingFromGallery", bba.class);
        }

        @Override public void a(RttView view) {
            view.showPickingFromGallery();
        }
    }

    public class RtrIdleState extends bau<RttView> {

        public final RtrData rtrIdleInfo;

        RtrIdleState(RtrData rtrIdleInfo) {
            super("showRtrIdle", bba.class);
            this.rtrIdleInfo = rtrIdleInfo;
        }

        @Override public void a(RttView view) {
            view.showRtrIdle(rtrIdleInfo);
        }
    }

    public class RtrRecognitionState extends bau<RttView> {

        public final RtrWithTextData rtrInfo;

        RtrRecognitionState(RtrWithTextData rtrInfo) {
            super("showRtrRecognition", bba.class);
            this.rtrInfo = rtrInfo;
        }

        @Override public void a(RttView view) {
            view.showRtrRecognition(rtrInfo);
        }
    }

    public class RtrPreviewState extends bau<RttView> {

        public final RtrWithTextData rtrInfo;

        RtrPreviewState(RtrWithTextData rtrInfo) {
            super("showRtrPreview", bba.class);
            this.rtrInfo = rtrInfo;
        }

        @Override public void a(RttView view) {
            view.showRtrPreview(rtrInfo);
        }
    }

    public class RttIdleState extends bau<RttView> {

        public final RttInfo rttInfo;

        RttIdleState(RttInfo rttInfo) {
            super("showRttIdle", bba.class);
            this.rttInfo = rttInfo;
        }

        @Override public void a(RttView view) {
            view.showRttIdle(rttInfo);
        }
    }

    public class RttRecognitionState extends bau<RttView> {

        public final RttRecognitionData rttRecognitionInfo;

        RttRecognitionState(RttRecognitionData rttRecognitionInfo) {
            super("showRttRecognition", bba.class);
            this.rttRecognitionInfo = rttRecognitionInfo;
        }

        @Override public void a(RttView view) {
            view.showRttRecognition(rttRecognitionInfo);
        }
    }

    public class RttTranslationState extends bau<RttView> {

        public final RttTranslationInfo rttTranslationInfo;

        RttTranslationState(RttTranslationInfo rttTranslationInfo) {
            super("showRttTranslation", bba.class);
            this.rttTranslationInfo = rttTranslationInfo;
        }

        @Override public void a(RttView view) {
            view.showRttTranslation(rttTranslationInfo);
        }
    }

    public class RttPreviewState extends bau<RttView> {

        public final RttPreviewData rttPreviewInfo;

        RttPreviewState(RttPreviewData rttPreviewInfo) {
            super("showRttPreview", bba.class);
            this.rttPreviewInfo = rttPreviewInfo;
        }

        @Override public void a(RttView view) {
            view.showRttPreview(rttPreviewInfo);
        }
    }

    public class RttErrorState extends bau<RttView> {

        public final RttInfo rttInfo;

        RttErrorState(RttInfo rttInfo) {
            super("showRttError", bba.class);
            this.rttInfo = rttInfo;
        }

        @Override public void a(RttView view) {
            view.showRttError(rttInfo);
        }
    }

    public class RttUseOfflineState extends bau<RttView> {

        public final RttInfo rttInfo;

        RttUseOfflineState(RttInfo rttInfo) {
            super("showRttUseOffline", bba.class);
            this.rttInfo = rttInfo;
        }

        @Override public void a(RttView view) {
            view.showRttUseOffline(rttInfo);
        }
    }

    public class RttOnlineIdleTimeoutState extends bau<RttView> {

        public final RttInfo rttInfo;

        RttOnlineIdleTimeoutState(RttInfo rttInfo) {
            super("showRttOnlineIdleTimeout", bba.class);
            this.rttInfo = rttInfo;
        }

        @Override public void a(RttView view) {
            view.showRttOnlineIdleTimeout(rttInfo);
        }
    }

    public class RttHintState extends bau<RttView> {

        RttHintState() {
            super("showRttHint", bba.class);
        }

        @Override public void a(RttView view) {
            view.showRttHint();
        }
    }
}
