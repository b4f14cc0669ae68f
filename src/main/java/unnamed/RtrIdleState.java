/*
 * Idle phase of the real-time recognition camera mode. Entering it shows the idle panel, built
 * from the camera settings and the recognizer's languages, and shows onboarding once. It also
 * resets the notes store and sets both capture and focus mode to 1. Most clicks run the base
 * handler and then forward to the notes store. The camera button records the languages and the
 * camera info for the next phase, then moves to preview. The RTT toggle picks the RTT or photo
 * screen from the auto-capture flag.
 */
package unnamed;

import com.mitavik.mobile.textgrabber.app.ui.presentation.camera.view.RtrData;

import com.mitavik.mobile.textgrabber.app.legacy.translator.TextGrabberLanguage;

import java.util.List;

public final class RtrIdleState extends ModeCameraState {
    private final ModeInteractor modeInteractor;
    private final TextRecognizer recognizeInteractor;
    private final CameraPreferences cameraPreferences;
    private final String screenName;

    /**
     * With auto-capture on, the RTT screen opens; otherwise the photo screen opens.
     */
    private final void navigateByMode() {
        if (this.modeInteractor.isAutoCapture()) {
            this.getCameraInteractor().showRttOfflineIdle();
        } else {
            this.getCameraInteractor().showRttOnlineIdle();
        }
    }

    /**
     * The hint is marked as shown right after it is displayed, so later entries into this state
     * skip the onboarding.
     */
    private final void showOnboardingIfNeeded() {
        if (!this.cameraPreferences.isRttHintShown()) {
            this.getViewState().showRttHint();
            this.cameraPreferences.markRttHintShown();
        }
    }

    @Override
    protected String getStateName() {
        return this.screenName;
    }

    @Override
    public void onStateEnter() {
        super.onStateEnter();
        this.initPresenter();
        this.showOnboardingIfNeeded();
        this.getNotesStore().trackRtrScreen();
        this.modeInteractor.setCaptureMode(1);
        this.modeInteractor.setFocusMode(1);
    }

    @Override
    public void onFlashlightClick() {
        super.onFlashlightClick();
        this.getNotesStore().trackCameraFlashlight(this.getCameraSettings().isEnabled());
    }

    /**
     * The languages are read again on every call, so onRecognizeLanguagesUpdated redraws the panel
     * with the list it just pushed to the store.
     */
    @Override
    protected void initPresenter() {
        final List<TextGrabberLanguage> ocrLanguage = this.recognizeInteractor.getLanguages();
        this.getViewState().showRtrIdle(new RtrData(this.getCameraSettings(), ocrLanguage));
    }

    @Override
    public void onRecognizeLanguagesUpdated() {
        super.onRecognizeLanguagesUpdated();
        this.getNotesStore().trackOcrLanguagesUpdated(this.recognizeInteractor.getLanguages());
        this.initPresenter();
    }

    @Override
    public void onPickFromGalleryClick() {
        super.onPickFromGalleryClick();
        this.getNotesStore().trackCameraToGallery();
    }

    @Override
    public void onPhotoModeClick() {
        super.onPhotoModeClick();
        this.getNotesStore().trackCameraSwitchToPhoto();
    }

    @Override
    public void onRecognizeLanguagesClick() {
        super.onRecognizeLanguagesClick();
        this.getNavigator().replaceWithData("recognize_language_dialog_screen", null);
    }

    @Override
    public void onRttToggleClick() {
        super.onRttToggleClick();
        this.getNotesStore().trackCameraTranslate(true);
        this.navigateByMode();
    }

    @Override
    public void onCameraButtonClick(CameraInfo cameraInfoForRtr) {
        super.onCameraButtonClick(cameraInfoForRtr);
        this.getNotesStore().trackCameraStartRtr(this.recognizeInteractor.getLanguages());
        // The camera info is stored on the RTT interactor because the recognition state reads it
        // from there to start recognizing.
        this.getRttInteractor().setCameraInfoForRtr(cameraInfoForRtr);
        this.getCameraInteractor().showRtrRecognition();
    }

    public RtrIdleState(RttDependencies dependencies, ModeInteractor modeInteractor, TextRecognizer recognizeInteractor, CameraPreferences cameraPreferences) {
        super(dependencies);
        this.modeInteractor = modeInteractor;
        this.recognizeInteractor = recognizeInteractor;
        this.cameraPreferences = cameraPreferences;
        this.screenName = "rtr_idle";
    }
}
