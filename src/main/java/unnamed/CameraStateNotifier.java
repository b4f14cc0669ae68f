package unnamed;

import com.arellomobile.mvp.viewstate.MvpViewState;
import com.arellomobile.mvp.viewstate.ViewCommand;
import com.arellomobile.mvp.viewstate.strategy.SkipStrategy;
import com.mitavik.mobile.textgrabber.app.ui.presentation.camera.view.PhotoData;
import com.mitavik.mobile.textgrabber.app.ui.presentation.camera.view.RtrData;
import com.mitavik.mobile.textgrabber.app.ui.presentation.camera.view.RtrWithTextData;

// Wraps each view call in a command that is recorded before and after it is applied to the attached views.
public class CameraStateNotifier extends MvpViewState<RttView> implements RttView {

    @Override public void showOnlineIdle() {

        ViewCommand<RttView> command = new InitializeCameraState();

        mViewCommands.beforeApply(command);

        if (mViews == null) return;

        if (mViews.isEmpty()) return;

        for (RttView view : mViews) {
            view.showOnlineIdle();
        }

        mViewCommands.afterApply(command);
    }

    @Override public void hideOnlineIdle() {

        ViewCommand<RttView> command = new RequestCameraPermissionsState();

        mViewCommands.beforeApply(command);

        if (mViews == null) return;

        if (mViews.isEmpty()) return;

        for (RttView view : mViews) {
            view.hideOnlineIdle();
        }

        mViewCommands.afterApply(command);
    }

    @Override public void showOfflineState() {

        ViewCommand<RttView> command = new CameraPreviewState();

        mViewCommands.beforeApply(command);

        if (mViews == null) return;

        if (mViews.isEmpty()) return;

        for (RttView view : mViews) {
            view.showOfflineState();
        }

        mViewCommands.afterApply(command);
    }

    @Override public void hideOfflineState() {

        ViewCommand<RttView> command = new FocusCameraState();

        mViewCommands.beforeApply(command);

        if (mViews == null) return;

        if (mViews.isEmpty()) return;

        for (RttView view : mViews) {
            view.hideOfflineState();
        }

        mViewCommands.afterApply(command);
    }

    @Override public void showRecognitionState() {

        ViewCommand<RttView> command = new InitializingState();

        mViewCommands.beforeApply(command);

        if (mViews == null) return;

        if (mViews.isEmpty()) return;

        for (RttView view : mViews) {
            view.showRecognitionState();
        }

        mViewCommands.afterApply(command);
    }

    @Override public void hideRecognitionState() {

        ViewCommand<RttView> command = new CameraPermissionNotGrantedHintState();

        mViewCommands.beforeApply(command);

        if (mViews == null) return;

        if (mViews.isEmpty()) return;

        for (RttView view : mViews) {
            view.hideRecognitionState();
        }

        mViewCommands.afterApply(command);
    }

    @Override public void showTranslationState() {

        ViewCommand<RttView> command = new PhotoPictureTakingState();

        mViewCommands.beforeApply(command);

        if (mViews == null) return;

        if (mViews.isEmpty()) return;

        for (RttView view : mViews) {
            view.showTranslationState();
        }

        mViewCommands.afterApply(command);
    }

    @Override public void hideTranslationState() {

        ViewCommand<RttView> command = new PickingFromGalleryState();

        mViewCommands.beforeApply(command);

        if (mViews == null) return;

        if (mViews.isEmpty()) return;

        for (RttView view : mViews) {
            view.hideTranslationState();
        }

        mViewCommands.afterApply(command);
    }

    @Override public void showPreviewState() {

        ViewCommand<RttView> command = new RttHintState();

        mViewCommands.beforeApply(command);

        if (mViews == null) return;

        if (mViews.isEmpty()) return;

        for (RttView view : mViews) {
            view.showPreviewState();
        }

        mViewCommands.afterApply(command);
    }

    @Override public void showLanguageSelector(PhotoData photoIdleInfo) {

        ViewCommand<RttView> command = new PhotoIdleState(photoIdleInfo);

        mViewCommands.beforeApply(command);

        if (mViews == null) return;

        if (mViews.isEmpty()) return;

        for (RttView view : mViews) {
            view.showLanguageSelector(photoIdleInfo);
        }

        mViewCommands.afterApply(command);
    }

    @Override public void showTranslationCard(RtrData rtrIdleInfo) {

        ViewCommand<RttView> command = new RtrIdleState(rtrIdleInfo);

        mViewCommands.beforeApply(command);

        if (mViews == null) return;

        if (mViews.isEmpty()) return;

        for (RttView view : mViews) {
            view.showTranslationCard(rtrIdleInfo);
        }

        mViewCommands.afterApply(command);
    }

    @Override public void showOfflineBanner(RtrWithTextData rtrInfo) {

        ViewCommand<RttView> command = new RtrRecognitionState(rtrInfo);

        mViewCommands.beforeApply(command);

        if (mViews == null) return;

        if (mViews.isEmpty()) return;

        for (RttView view : mViews) {
            view.showOfflineBanner(rtrInfo);
        }

        mViewCommands.afterApply(command);
    }

    @Override public void showTranslation(RttInfo rttInfo) {

        ViewCommand<RttView> command = new RttIdleState(rttInfo);

        mViewCommands.beforeApply(command);

        if (mViews == null) return;

        if (mViews.isEmpty()) return;

        for (RttView view : mViews) {
            view.showTranslation(rttInfo);
        }

        mViewCommands.afterApply(command);
    }

    @Override public void showError(RttPreviewData rttPreviewInfo) {

        ViewCommand<RttView> command = new RttPreviewState(rttPreviewInfo);

        mViewCommands.beforeApply(command);

        if (mViews == null) return;

        if (mViews.isEmpty()) return;

        for (RttView view : mViews) {
            view.showError(rttPreviewInfo);
        }

        mViewCommands.afterApply(command);
    }

    @Override public void showPermissionPrompt(RttRecognitionData rttRecognitionInfo) {

        ViewCommand<RttView> command = new RttRecognitionState(rttRecognitionInfo);

        mViewCommands.beforeApply(command);

        if (mViews == null) return;

        if (mViews.isEmpty()) return;

        for (RttView view : mViews) {
            view.showPermissionPrompt(rttRecognitionInfo);
        }

        mViewCommands.afterApply(command);
    }

    @Override public void showRecognition(RttTranslationData rttTranslationInfo) {

        ViewCommand<RttView> command = new RttTranslationState(rttTranslationInfo);

        mViewCommands.beforeApply(command);

        if (mViews == null) return;

        if (mViews.isEmpty()) return;

        for (RttView view : mViews) {
            view.showRecognition(rttTranslationInfo);
        }

        mViewCommands.afterApply(command);
    }

    @Override public void hideOfflineBanner(RtrWithTextData rtrInfo) {

        ViewCommand<RttView> command = new RtrPreviewState(rtrInfo);

        mViewCommands.beforeApply(command);

        if (mViews == null) return;

        if (mViews.isEmpty()) return;

        for (RttView view : mViews) {
            view.hideOfflineBanner(rtrInfo);
        }

        mViewCommands.afterApply(command);
    }

    @Override public void hideTranslation(RttInfo rttInfo) {

        ViewCommand<RttView> command = new RttErrorState(rttInfo);

        mViewCommands.beforeApply(command);

        if (mViews == null) return;

        if (mViews.isEmpty()) return;

        for (RttView view : mViews) {
            view.hideTranslation(rttInfo);
        }

        mViewCommands.afterApply(command);
    }

    @Override public void showTranslationResult(RttInfo rttInfo) {

        ViewCommand<RttView> command = new RttUseOfflineState(rttInfo);

        mViewCommands.beforeApply(command);

        if (mViews == null) return;

        if (mViews.isEmpty()) return;

        for (RttView view : mViews) {
            view.showTranslationResult(rttInfo);
        }

        mViewCommands.afterApply(command);
    }

    @Override public void updateTranslation(RttInfo rttInfo) {

        ViewCommand<RttView> command = new RttOnlineIdleTimeoutState(rttInfo);

        mViewCommands.beforeApply(command);

        if (mViews == null) return;

        if (mViews.isEmpty()) return;

        for (RttView view : mViews) {
            view.updateTranslation(rttInfo);
        }

        mViewCommands.afterApply(command);
    }

    @Override public void hideLoading() {

        ViewCommand<RttView> command = new TakePictureState();

        mViewCommands.beforeApply(command);

        if (mViews == null) return;

        if (mViews.isEmpty()) return;

        for (RttView view : mViews) {
            view.hideLoading();
        }

        mViewCommands.afterApply(command);
    }

    @Override public void showLoading() {

        ViewCommand<RttView> command = new RequestGalleryPermissionsState();

        mViewCommands.beforeApply(command);

        if (mViews == null) return;

        if (mViews.isEmpty()) return;

        for (RttView view : mViews) {
            view.showLoading();
        }

        mViewCommands.afterApply(command);
    }

    public class InitializeCameraState extends ViewCommand<RttView> {
        InitializeCameraState() {
            super("initializeCamera", SkipStrategy.class);
        }

        @Override public void apply(RttView view) {
            view.showOnlineIdle();
        }
    }

    public class RequestCameraPermissionsState extends ViewCommand<RttView> {
        RequestCameraPermissionsState() {
            super("requestCameraPermissions", SkipStrategy.class);
        }

        @Override public void apply(RttView view) {
            view.hideOnlineIdle();
        }
    }

    public class CameraPreviewState extends ViewCommand<RttView> {
        CameraPreviewState() {
            super("showCameraPreview", SkipStrategy.class);
        }

        @Override public void apply(RttView view) {
            view.showOfflineState();
        }
    }

    public class FocusCameraState extends ViewCommand<RttView> {
        FocusCameraState() {
            super("focusCamera", SkipStrategy.class);
        }

        @Override public void apply(RttView view) {
            view.hideOfflineState();
        }
    }

    public class TakePictureState extends ViewCommand<RttView> {
        TakePictureState() {
            super("takePicture", SkipStrategy.class);
        }

        @Override public void apply(RttView view) {
            view.hideLoading();
        }
    }

    public class RequestGalleryPermissionsState extends ViewCommand<RttView> {
        RequestGalleryPermissionsState() {
            super("requestGalleryPermissions", SkipStrategy.class);
        }

        @Override public void apply(RttView view) {
            view.showLoading();
        }
    }

    public class InitializingState extends ViewCommand<RttView> {
        InitializingState() {
            super("showInitializing", SkipStrategy.class);
        }

        @Override public void apply(RttView view) {
            view.showRecognitionState();
        }
    }

    public class CameraPermissionNotGrantedHintState extends ViewCommand<RttView> {
        CameraPermissionNotGrantedHintState() {
            super("showCameraPermissionNotGrantedHint", SkipStrategy.class);
        }

        @Override public void apply(RttView view) {
            view.hideRecognitionState();
        }
    }

    public class PhotoIdleState extends ViewCommand<RttView> {

        public final PhotoData photoIdleInfo;

        PhotoIdleState(PhotoData photoIdleInfo) {
            super("showPhotoIdle", SkipStrategy.class);
            this.photoIdleInfo = photoIdleInfo;
        }

        @Override public void apply(RttView view) {
            view.showLanguageSelector(photoIdleInfo);
        }
    }

    public class PhotoPictureTakingState extends ViewCommand<RttView> {
        PhotoPictureTakingState() {
            super("showPhotoPictureTaking", SkipStrategy.class);
        }

        @Override public void apply(RttView view) {
            view.showTranslationState();
        }
    }

    public class PickingFromGalleryState extends ViewCommand<RttView> {
        PickingFromGalleryState() {
            super("showPickingFromGallery", SkipStrategy.class);
        }

        @Override public void apply(RttView view) {
            view.hideTranslationState();
        }
    }

    public class RtrIdleState extends ViewCommand<RttView> {

        public final RtrData rtrIdleInfo;

        RtrIdleState(RtrData rtrIdleInfo) {
            super("showRtrIdle", SkipStrategy.class);
            this.rtrIdleInfo = rtrIdleInfo;
        }

        @Override public void apply(RttView view) {
            view.showTranslationCard(rtrIdleInfo);
        }
    }

    public class RtrRecognitionState extends ViewCommand<RttView> {

        public final RtrWithTextData rtrInfo;

        RtrRecognitionState(RtrWithTextData rtrInfo) {
            super("showRtrRecognition", SkipStrategy.class);
            this.rtrInfo = rtrInfo;
        }

        @Override public void apply(RttView view) {
            view.showOfflineBanner(rtrInfo);
        }
    }

    public class RtrPreviewState extends ViewCommand<RttView> {

        public final RtrWithTextData rtrInfo;

        RtrPreviewState(RtrWithTextData rtrInfo) {
            super("showRtrPreview", SkipStrategy.class);
            this.rtrInfo = rtrInfo;
        }

        @Override public void apply(RttView view) {
            view.hideOfflineBanner(rtrInfo);
        }
    }

    public class RttIdleState extends ViewCommand<RttView> {

        public final RttInfo rttInfo;

        RttIdleState(RttInfo rttInfo) {
            super("showRttIdle", SkipStrategy.class);
            this.rttInfo = rttInfo;
        }

        @Override public void apply(RttView view) {
            view.showTranslation(rttInfo);
        }
    }

    public class RttRecognitionState extends ViewCommand<RttView> {

        public final RttRecognitionData rttRecognitionInfo;

        RttRecognitionState(RttRecognitionData rttRecognitionInfo) {
            super("showRttRecognition", SkipStrategy.class);
            this.rttRecognitionInfo = rttRecognitionInfo;
        }

        @Override public void apply(RttView view) {
            view.showPermissionPrompt(rttRecognitionInfo);
        }
    }

    public class RttTranslationState extends ViewCommand<RttView> {

        public final RttTranslationData rttTranslationInfo;

        RttTranslationState(RttTranslationData rttTranslationInfo) {
            super("showRttTranslation", SkipStrategy.class);
            this.rttTranslationInfo = rttTranslationInfo;
        }

        @Override public void apply(RttView view) {
            view.showRecognition(rttTranslationInfo);
        }
    }

    public class RttPreviewState extends ViewCommand<RttView> {

        public final RttPreviewData rttPreviewInfo;

        RttPreviewState(RttPreviewData rttPreviewInfo) {
            super("showRttPreview", SkipStrategy.class);
            this.rttPreviewInfo = rttPreviewInfo;
        }

        @Override public void apply(RttView view) {
            view.showError(rttPreviewInfo);
        }
    }

    public class RttErrorState extends ViewCommand<RttView> {

        public final RttInfo rttInfo;

        RttErrorState(RttInfo rttInfo) {
            super("showRttError", SkipStrategy.class);
            this.rttInfo = rttInfo;
        }

        @Override public void apply(RttView view) {
            view.hideTranslation(rttInfo);
        }
    }

    public class RttUseOfflineState extends ViewCommand<RttView> {

        public final RttInfo rttInfo;

        RttUseOfflineState(RttInfo rttInfo) {
            super("showRttUseOffline", SkipStrategy.class);
            this.rttInfo = rttInfo;
        }

        @Override public void apply(RttView view) {
            view.showTranslationResult(rttInfo);
        }
    }

    public class RttOnlineIdleTimeoutState extends ViewCommand<RttView> {

        public final RttInfo rttInfo;

        RttOnlineIdleTimeoutState(RttInfo rttInfo) {
            super("showRttOnlineIdleTimeout", SkipStrategy.class);
            this.rttInfo = rttInfo;
        }

        @Override public void apply(RttView view) {
            view.updateTranslation(rttInfo);
        }
    }

    public class RttHintState extends ViewCommand<RttView> {

        RttHintState() {
            super("showRttHint", SkipStrategy.class);
        }

        @Override public void apply(RttView view) {
            view.showPreviewState();
        }
    }
}
