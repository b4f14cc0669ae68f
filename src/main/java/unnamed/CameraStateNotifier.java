/*
 * Forwards camera, permission, gallery and text recognition screen calls from a presenter to every
 * attached RttView, and gives the Moxy view state a command object for each call. Each public
 * method builds its matching inner ViewCommand and hands it to mViewCommands.beforeApply. It then
 * calls the same method on each view in mViews and finally hands the command to afterApply. Every
 * command here is built with SkipStrategy, which in Moxy means it is not kept in the command
 * queue, so a view that attaches later is not sent these calls again. Each inner command's apply
 * repeats the original view call with the argument captured when the command was built.
 */
package unnamed;

import com.arellomobile.mvp.viewstate.MvpViewState;
import com.arellomobile.mvp.viewstate.ViewCommand;
import com.arellomobile.mvp.viewstate.strategy.SkipStrategy;
import com.mitavik.mobile.textgrabber.app.ui.presentation.camera.view.PhotoData;
import com.mitavik.mobile.textgrabber.app.ui.presentation.camera.view.RtrData;
import com.mitavik.mobile.textgrabber.app.ui.presentation.camera.view.RtrWithTextData;

// Wraps each view call in a command that is recorded before and after it is applied to the attached views.
public class CameraStateNotifier extends MvpViewState<RttView> implements RttView {

    /**
     * beforeApply runs before the null and empty checks, so the strategy sees the command even
     * when no view is attached; in that case the method returns early and afterApply is never
     * reached for this command.
     */
    @Override public void initializeCamera() {

        // A new command object is built on every call, including when no view is attached, because
        // beforeApply needs it before the view set is checked.
        ViewCommand<RttView> command = new InitializeCameraState();

        mViewCommands.beforeApply(command);

        // Guards against a missing view set; returning here skips both the loop and afterApply.
        if (mViews == null) return;

        // With an attached set that holds no views there is nobody to notify, so the call ends
        // after beforeApply; under SkipStrategy nothing is stored, so the call is simply lost.
        if (mViews.isEmpty()) return;

        // The loop calls each view directly instead of command.apply(view); both end in the same
        // view method, so the command object only serves the strategy bookkeeping.
        for (RttView view : mViews) {
            view.initializeCamera();
        }

        // Reached only after every view returned normally; an exception thrown by a view's
        // initializeCamera leaves the loop and skips this step.
        mViewCommands.afterApply(command);
    }

    /**
     * A permission request is sent only to views attached at this moment; because its command uses
     * SkipStrategy, a view attached afterwards does not get the request replayed.
     */
    @Override public void requestCameraPermissions() {

        ViewCommand<RttView> command = new RequestCameraPermissionsState();

        mViewCommands.beforeApply(command);

        if (mViews == null) return;

        if (mViews.isEmpty()) return;

        for (RttView view : mViews) {
            view.requestCameraPermissions();
        }

        mViewCommands.afterApply(command);
    }

    /**
     * Same before, loop, after sequence as initializeCamera; with no views attached the preview
     * call is dropped rather than deferred.
     */
    @Override public void showCameraPreview() {

        ViewCommand<RttView> command = new CameraPreviewState();

        mViewCommands.beforeApply(command);

        if (mViews == null) return;

        if (mViews.isEmpty()) return;

        for (RttView view : mViews) {
            view.showCameraPreview();
        }

        mViewCommands.afterApply(command);
    }

    /**
     * Focus is a one-shot action, and its SkipStrategy command keeps it from being repeated on a
     * view that attaches later.
     */
    @Override public void focusCamera() {

        ViewCommand<RttView> command = new FocusCameraState();

        mViewCommands.beforeApply(command);

        if (mViews == null) return;

        if (mViews.isEmpty()) return;

        for (RttView view : mViews) {
            view.focusCamera();
        }

        mViewCommands.afterApply(command);
    }

    @Override public void showInitializing() {

        ViewCommand<RttView> command = new InitializingState();

        mViewCommands.beforeApply(command);

        if (mViews == null) return;

        if (mViews.isEmpty()) return;

        for (RttView view : mViews) {
            view.showInitializing();
        }

        mViewCommands.afterApply(command);
    }

    /**
     * The hint reaches only views attached at call time; there is no pending copy for a view
     * attached later.
     */
    @Override public void showCameraPermissionNotGrantedHint() {

        ViewCommand<RttView> command = new CameraPermissionNotGrantedHintState();

        mViewCommands.beforeApply(command);

        if (mViews == null) return;

        if (mViews.isEmpty()) return;

        for (RttView view : mViews) {
            view.showCameraPermissionNotGrantedHint();
        }

        mViewCommands.afterApply(command);
    }

    @Override public void showPhotoPictureTaking() {

        ViewCommand<RttView> command = new PhotoPictureTakingState();

        mViewCommands.beforeApply(command);

        if (mViews == null) return;

        if (mViews.isEmpty()) return;

        for (RttView view : mViews) {
            view.showPhotoPictureTaking();
        }

        mViewCommands.afterApply(command);
    }

    @Override public void showPickingFromGallery() {

        ViewCommand<RttView> command = new PickingFromGalleryState();

        mViewCommands.beforeApply(command);

        if (mViews == null) return;

        if (mViews.isEmpty()) return;

        for (RttView view : mViews) {
            view.showPickingFromGallery();
        }

        mViewCommands.afterApply(command);
    }

    @Override public void showRttHint() {

        ViewCommand<RttView> command = new RttHintState();

        mViewCommands.beforeApply(command);

        if (mViews == null) return;

        if (mViews.isEmpty()) return;

        for (RttView view : mViews) {
            view.showRttHint();
        }

        mViewCommands.afterApply(command);
    }

    /**
     * The same photoIdleInfo reference is stored in PhotoIdleState and passed to every view, so
     * the command and all views see one object and no copy is made here.
     */
    @Override public void showPhotoIdle(PhotoData photoIdleInfo) {

        ViewCommand<RttView> command = new PhotoIdleState(photoIdleInfo);

        mViewCommands.beforeApply(command);

        if (mViews == null) return;

        if (mViews.isEmpty()) return;

        for (RttView view : mViews) {
            view.showPhotoIdle(photoIdleInfo);
        }

        mViewCommands.afterApply(command);
    }

    /**
     * rtrIdleInfo is passed through unchanged; a null value is stored in the command and handed to
     * each view, since nothing here checks it.
     */
    @Override public void showRtrIdle(RtrData rtrIdleInfo) {

        ViewCommand<RttView> command = new RtrIdleState(rtrIdleInfo);

        mViewCommands.beforeApply(command);

        if (mViews == null) return;

        if (mViews.isEmpty()) return;

        for (RttView view : mViews) {
            view.showRtrIdle(rtrIdleInfo);
        }

        mViewCommands.afterApply(command);
    }

    /**
     * showRtrRecognition and showRtrPreview take the same RtrWithTextData type but build different
     * command classes with different tags, so the strategy can tell them apart.
     */
    @Override public void showRtrRecognition(RtrWithTextData rtrInfo) {

        ViewCommand<RttView> command = new RtrRecognitionState(rtrInfo);

        mViewCommands.beforeApply(command);

        if (mViews == null) return;

        if (mViews.isEmpty()) return;

        for (RttView view : mViews) {
            view.showRtrRecognition(rtrInfo);
        }

        mViewCommands.afterApply(command);
    }

    /**
     * RttInfo is the argument type for four different calls here (idle, error, use offline, online
     * idle timeout); each builds its own command class so the tag names which screen state was
     * requested.
     */
    @Override public void showRttIdle(RttInfo rttInfo) {

        ViewCommand<RttView> command = new RttIdleState(rttInfo);

        mViewCommands.beforeApply(command);

        if (mViews == null) return;

        if (mViews.isEmpty()) return;

        for (RttView view : mViews) {
            view.showRttIdle(rttInfo);
        }

        mViewCommands.afterApply(command);
    }

    @Override public void showRttPreview(RttPreviewData rttPreviewInfo) {

        ViewCommand<RttView> command = new RttPreviewState(rttPreviewInfo);

        mViewCommands.beforeApply(command);

        if (mViews == null) return;

        if (mViews.isEmpty()) return;

        for (RttView view : mViews) {
            view.showRttPreview(rttPreviewInfo);
        }

        mViewCommands.afterApply(command);
    }

    /**
     * The recognition data object is captured in RttRecognitionState before the views are called,
     * so the command refers to the same instance the views receive.
     */
    @Override public void showRttRecognition(RttRecognitionData rttRecognitionInfo) {

        ViewCommand<RttView> command = new RttRecognitionState(rttRecognitionInfo);

        mViewCommands.beforeApply(command);

        if (mViews == null) return;

        if (mViews.isEmpty()) return;

        for (RttView view : mViews) {
            view.showRttRecognition(rttRecognitionInfo);
        }

        mViewCommands.afterApply(command);
    }

    @Override public void showRttTranslation(RttTranslationData rttTranslationInfo) {

        ViewCommand<RttView> command = new RttTranslationState(rttTranslationInfo);

        mViewCommands.beforeApply(command);

        if (mViews == null) return;

        if (mViews.isEmpty()) return;

        for (RttView view : mViews) {
            view.showRttTranslation(rttTranslationInfo);
        }

        mViewCommands.afterApply(command);
    }

    @Override public void showRtrPreview(RtrWithTextData rtrInfo) {

        ViewCommand<RttView> command = new RtrPreviewState(rtrInfo);

        mViewCommands.beforeApply(command);

        if (mViews == null) return;

        if (mViews.isEmpty()) return;

        for (RttView view : mViews) {
            view.showRtrPreview(rtrInfo);
        }

        mViewCommands.afterApply(command);
    }

    /**
     * An error shown while no view is attached is lost, because the SkipStrategy command is not
     * queued for later delivery.
     */
    @Override public void showRttError(RttInfo rttInfo) {

        ViewCommand<RttView> command = new RttErrorState(rttInfo);

        mViewCommands.beforeApply(command);

        if (mViews == null) return;

        if (mViews.isEmpty()) return;

        for (RttView view : mViews) {
            view.showRttError(rttInfo);
        }

        mViewCommands.afterApply(command);
    }

    @Override public void showRttUseOffline(RttInfo rttInfo) {

        ViewCommand<RttView> command = new RttUseOfflineState(rttInfo);

        mViewCommands.beforeApply(command);

        if (mViews == null) return;

        if (mViews.isEmpty()) return;

        for (RttView view : mViews) {
            view.showRttUseOffline(rttInfo);
        }

        mViewCommands.afterApply(command);
    }

    @Override public void showRttOnlineIdleTimeout(RttInfo rttInfo) {

        ViewCommand<RttView> command = new RttOnlineIdleTimeoutState(rttInfo);

        mViewCommands.beforeApply(command);

        if (mViews == null) return;

        if (mViews.isEmpty()) return;

        for (RttView view : mViews) {
            view.showRttOnlineIdleTimeout(rttInfo);
        }

        mViewCommands.afterApply(command);
    }

    /**
     * Taking a picture is an action on the view, and it goes to every attached view; with several
     * views attached, each one is asked to take a picture.
     */
    @Override public void takePicture() {

        ViewCommand<RttView> command = new TakePictureState();

        mViewCommands.beforeApply(command);

        if (mViews == null) return;

        if (mViews.isEmpty()) return;

        for (RttView view : mViews) {
            view.takePicture();
        }

        mViewCommands.afterApply(command);
    }

    /**
     * Ends the list of forwarded calls; like the others it calls afterApply only when at least one
     * view was notified without an exception.
     */
    @Override public void requestGalleryPermissions() {

        ViewCommand<RttView> command = new RequestGalleryPermissionsState();

        mViewCommands.beforeApply(command);

        if (mViews == null) return;

        if (mViews.isEmpty()) return;

        for (RttView view : mViews) {
            view.requestGalleryPermissions();
        }

        mViewCommands.afterApply(command);
    }

    /**
     * The tag string given to super names the view method it stands for, and SkipStrategy.class
     * tells the view state not to keep this command.
     */
    public class InitializeCameraState extends ViewCommand<RttView> {
        InitializeCameraState() {
            super("initializeCamera", SkipStrategy.class);
        }

        /**
         * Replays the call with no data, matching what initializeCamera sent directly to each
         * view.
         */
        @Override public void apply(RttView view) {
            view.initializeCamera();
        }
    }

    /**
     * Carries no data; apply just repeats the permission request on the given view.
     */
    public class RequestCameraPermissionsState extends ViewCommand<RttView> {
        RequestCameraPermissionsState() {
            super("requestCameraPermissions", SkipStrategy.class);
        }

        @Override public void apply(RttView view) {
            view.requestCameraPermissions();
        }
    }

    /**
     * The tag "showCameraPreview" matches the public method name, not the class name, which keeps
     * the tags uniform across all commands.
     */
    public class CameraPreviewState extends ViewCommand<RttView> {
        CameraPreviewState() {
            super("showCameraPreview", SkipStrategy.class);
        }

        @Override public void apply(RttView view) {
            view.showCameraPreview();
        }
    }

    public class FocusCameraState extends ViewCommand<RttView> {
        FocusCameraState() {
            super("focusCamera", SkipStrategy.class);
        }

        @Override public void apply(RttView view) {
            view.focusCamera();
        }
    }

    /**
     * Paired with takePicture; apply asks the given view to take a picture again.
     */
    public class TakePictureState extends ViewCommand<RttView> {
        TakePictureState() {
            super("takePicture", SkipStrategy.class);
        }

        @Override public void apply(RttView view) {
            view.takePicture();
        }
    }

    public class RequestGalleryPermissionsState extends ViewCommand<RttView> {
        RequestGalleryPermissionsState() {
            super("requestGalleryPermissions", SkipStrategy.class);
        }

        @Override public void apply(RttView view) {
            view.requestGalleryPermissions();
        }
    }

    public class InitializingState extends ViewCommand<RttView> {
        InitializingState() {
            super("showInitializing", SkipStrategy.class);
        }

        @Override public void apply(RttView view) {
            view.showInitializing();
        }
    }

    public class CameraPermissionNotGrantedHintState extends ViewCommand<RttView> {
        CameraPermissionNotGrantedHintState() {
            super("showCameraPermissionNotGrantedHint", SkipStrategy.class);
        }

        @Override public void apply(RttView view) {
            view.showCameraPermissionNotGrantedHint();
        }
    }

    /**
     * The only command in the photo branch that carries data; it keeps the PhotoData passed to
     * showPhotoIdle.
     */
    public class PhotoIdleState extends ViewCommand<RttView> {

        /**
         * Public and final so the stored argument can be read but not replaced after construction;
         * the object it points to can still change.
         */
        public final PhotoData photoIdleInfo;

        PhotoIdleState(PhotoData photoIdleInfo) {
            super("showPhotoIdle", SkipStrategy.class);
            this.photoIdleInfo = photoIdleInfo;
        }

        /**
         * Replays showPhotoIdle with the stored reference, so any change made to that object since
         * construction is visible here.
         */
        @Override public void apply(RttView view) {
            view.showPhotoIdle(photoIdleInfo);
        }
    }

    public class PhotoPictureTakingState extends ViewCommand<RttView> {
        PhotoPictureTakingState() {
            super("showPhotoPictureTaking", SkipStrategy.class);
        }

        @Override public void apply(RttView view) {
            view.showPhotoPictureTaking();
        }
    }

    public class PickingFromGalleryState extends ViewCommand<RttView> {
        PickingFromGalleryState() {
            super("showPickingFromGallery", SkipStrategy.class);
        }

        @Override public void apply(RttView view) {
            view.showPickingFromGallery();
        }
    }

    /**
     * Holds the RtrData given to showRtrIdle for use in apply.
     */
    public class RtrIdleState extends ViewCommand<RttView> {

        public final RtrData rtrIdleInfo;

        RtrIdleState(RtrData rtrIdleInfo) {
            super("showRtrIdle", SkipStrategy.class);
            this.rtrIdleInfo = rtrIdleInfo;
        }

        @Override public void apply(RttView view) {
            view.showRtrIdle(rtrIdleInfo);
        }
    }

    /**
     * Shares its field type with RtrPreviewState; only the tag and the view method called in apply
     * differ.
     */
    public class RtrRecognitionState extends ViewCommand<RttView> {

        public final RtrWithTextData rtrInfo;

        RtrRecognitionState(RtrWithTextData rtrInfo) {
            super("showRtrRecognition", SkipStrategy.class);
            this.rtrInfo = rtrInfo;
        }

        @Override public void apply(RttView view) {
            view.showRtrRecognition(rtrInfo);
        }
    }

    public class RtrPreviewState extends ViewCommand<RttView> {

        public final RtrWithTextData rtrInfo;

        RtrPreviewState(RtrWithTextData rtrInfo) {
            super("showRtrPreview", SkipStrategy.class);
            this.rtrInfo = rtrInfo;
        }

        @Override public void apply(RttView view) {
            view.showRtrPreview(rtrInfo);
        }
    }

    /**
     * One of four commands that carry RttInfo; the field name is the same in each, and the class
     * chosen decides which view method apply calls.
     */
    public class RttIdleState extends ViewCommand<RttView> {

        public final RttInfo rttInfo;

        RttIdleState(RttInfo rttInfo) {
            super("showRttIdle", SkipStrategy.class);
            this.rttInfo = rttInfo;
        }

        @Override public void apply(RttView view) {
            view.showRttIdle(rttInfo);
        }
    }

    /**
     * Keeps the recognition data so apply can pass it to showRttRecognition again.
     */
    public class RttRecognitionState extends ViewCommand<RttView> {

        public final RttRecognitionData rttRecognitionInfo;

        RttRecognitionState(RttRecognitionData rttRecognitionInfo) {
            super("showRttRecognition", SkipStrategy.class);
            this.rttRecognitionInfo = rttRecognitionInfo;
        }

        @Override public void apply(RttView view) {
            view.showRttRecognition(rttRecognitionInfo);
        }
    }

    /**
     * Keeps the translation data given to showRttTranslation; apply hands that same object back to
     * the view.
     */
    public class RttTranslationState extends ViewCommand<RttView> {

        public final RttTranslationData rttTranslationInfo;

        RttTranslationState(RttTranslationData rttTranslationInfo) {
            super("showRttTranslation", SkipStrategy.class);
            this.rttTranslationInfo = rttTranslationInfo;
        }

        @Override public void apply(RttView view) {
            view.showRttTranslation(rttTranslationInfo);
        }
    }

    /**
     * Holds the preview data for showRttPreview; nothing here checks it for null.
     */
    public class RttPreviewState extends ViewCommand<RttView> {

        public final RttPreviewData rttPreviewInfo;

        RttPreviewState(RttPreviewData rttPreviewInfo) {
            super("showRttPreview", SkipStrategy.class);
            this.rttPreviewInfo = rttPreviewInfo;
        }

        @Override public void apply(RttView view) {
            view.showRttPreview(rttPreviewInfo);
        }
    }

    /**
     * Wraps showRttError; apply sends the stored RttInfo to the given view.
     */
    public class RttErrorState extends ViewCommand<RttView> {

        public final RttInfo rttInfo;

        RttErrorState(RttInfo rttInfo) {
            super("showRttError", SkipStrategy.class);
            this.rttInfo = rttInfo;
        }

        @Override public void apply(RttView view) {
            view.showRttError(rttInfo);
        }
    }

    /**
     * Wraps showRttUseOffline with the RttInfo captured at construction.
     */
    public class RttUseOfflineState extends ViewCommand<RttView> {

        public final RttInfo rttInfo;

        RttUseOfflineState(RttInfo rttInfo) {
            super("showRttUseOffline", SkipStrategy.class);
            this.rttInfo = rttInfo;
        }

        @Override public void apply(RttView view) {
            view.showRttUseOffline(rttInfo);
        }
    }

    /**
     * Wraps showRttOnlineIdleTimeout; its tag is the full method name so it stays distinct from
     * the other RttInfo commands.
     */
    public class RttOnlineIdleTimeoutState extends ViewCommand<RttView> {

        public final RttInfo rttInfo;

        RttOnlineIdleTimeoutState(RttInfo rttInfo) {
            super("showRttOnlineIdleTimeout", SkipStrategy.class);
            this.rttInfo = rttInfo;
        }

        @Override public void apply(RttView view) {
            view.showRttOnlineIdleTimeout(rttInfo);
        }
    }

    /**
     * Command for showRttHint; it carries no data, and its SkipStrategy means the hint is not
     * shown again to a view that attaches later.
     */
    public class RttHintState extends ViewCommand<RttView> {

        RttHintState() {
            super("showRttHint", SkipStrategy.class);
        }

        @Override public void apply(RttView view) {
            view.showRttHint();
        }
    }
}
