/*
 * Presenter for the camera screen that forwards each view event to the current state of a camera
 * state machine, so what an event does depends on which state is active. The machine is built
 * lazily on first use from the injected interactors and this presenter's view state. onStart
 * enters the initial state, while onStop and detachView switch to the empty state. onDataReceived
 * is the one event that bypasses the machine: it goes straight to the analytics interactor.
 */
package unnamed;

import com.arellomobile.mvp.MvpPresenter;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

public final class CameraPresenter extends MvpPresenter<RttView> {
    /**
     * Reflective description of the stateMachine property, kept at index 0 for getStateMachine.
     */
    static final KProperty[] stateProperties = {(KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(CameraPresenter.class), "stateMachine",
            "getStateMachine()Lcom/mitavik/mobile/textgrabber/app/ui/presentation/camera/presenter/state/CameraStateMachineImpl;"))};
    /**
     * Holds the state machine until first use; the initializer runs at most once for each
     * presenter.
     */
    private final Lazy stateMachineLazy;
    private final RttInteractors stateMachineDependencies;

    /**
     * Forces the lazy value, which creates the machine on the first call; every later call returns
     * that same instance.
     */
    private final CameraStateMachine getStateMachine() {
        Lazy lazy = this.stateMachineLazy;
        KProperty property = stateProperties[0];
        return (CameraStateMachine) lazy.getValue();
    }

    /**
     * Static accessor that lets the initializer class read the private dependencies field.
     */
    public static final RttInteractors getDependencies(CameraPresenter presenter) {
        return presenter.stateMachineDependencies;
    }

    public final void onStart() {
        this.getStateMachine().showInitState();
    }

    /**
     * This is the same transition as detachView, so a stop followed by a detach requests the empty
     * state twice.
     */
    public final void onStop() {
        this.getStateMachine().showEmptyState();
    }

    /**
     * This and each handler below pass the event to whichever state is current at call time, so
     * one click can do different things in different states.
     */
    public final void onCameraPermissionGranted() {
        this.getStateMachine().getCurrentState().onCameraPermissionGranted();
    }

    public final void onCameraPermissionsDenied() {
        this.getStateMachine().getCurrentState().onCameraPermissionsDenied();
    }

    public final void onGalleryPermissionsGranted() {
        this.getStateMachine().getCurrentState().onGalleryPermissionsGranted();
    }

    public final void onGalleryPermissionsDenied() {
        this.getStateMachine().getCurrentState().onGalleryPermissionsDenied();
    }

    public final void onRecognizeLanguagesUpdated() {
        this.getStateMachine().getCurrentState().onRecognizeLanguagesUpdated();
    }

    public final void onFocusClick() {
        this.getStateMachine().getCurrentState().onFocusClick();
    }

    public final void onNotesListClick() {
        this.getStateMachine().getCurrentState().onNotesListClick();
    }

    public final void onFlashlightClick() {
        this.getStateMachine().getCurrentState().onFlashlightClick();
    }

    public final void onPickFromGalleryClick() {
        this.getStateMachine().getCurrentState().onPickFromGalleryClick();
    }

    public final void onPhotoModeClick() {
        this.getStateMachine().getCurrentState().onPhotoModeClick();
    }

    public final void onRealtimeModeClick() {
        this.getStateMachine().getCurrentState().onRealtimeModeClick();
    }

    public final void onRecognizeLanguagesClick() {
        this.getStateMachine().getCurrentState().onRecognizeLanguagesClick();
    }

    public final void onShareNoteClick() {
        this.getStateMachine().getCurrentState().onShareNoteClick();
    }

    public final void onEngineClick() {
        this.getStateMachine().getCurrentState().onEngineClick();
    }

    public final void onDeleteNoteClick() {
        this.getStateMachine().getCurrentState().onDeleteNoteClick();
    }

    public final void onSaveNoteClick() {
        this.getStateMachine().getCurrentState().onSaveNoteClick();
    }

    public final void onNeedCameraPermissionsClick() {
        this.getStateMachine().getCurrentState().onNeedCameraPermissionsClick();
    }

    public final void onRttToggleClick() {
        this.getStateMachine().getCurrentState().onRttToggleClick();
    }

    public final void onRttOfflineToggleClick() {
        this.getStateMachine().getCurrentState().onRttOfflineToggleClick();
    }

    public final void onRttSourceLanguageClick() {
        this.getStateMachine().getCurrentState().onRttSourceLanguageClick();
    }

    public final void onRttTargetLanguageClick() {
        this.getStateMachine().getCurrentState().onRttTargetLanguageClick();
    }

    public final void onRttLanguageChanged() {
        this.getStateMachine().getCurrentState().onRttLanguageChanged();
    }

    /**
     * Returns the current state's answer; CameraState answers false unless a state overrides it.
     */
    public final boolean onTextSelectedAndNotLink() {
        return this.getStateMachine().getCurrentState().onTextSelectedAndNotLink();
    }

    public final void onOnlineRttErrorClick() {
        this.getStateMachine().getCurrentState().onOnlineRttErrorClick();
    }

    public final void onCameraButtonClick(CameraInfo cameraInfoForRtr) {
        Intrinsics.checkNotNullParameter(cameraInfoForRtr, "cameraInfoForRtr");
        this.getStateMachine().getCurrentState().onCameraButtonClick(cameraInfoForRtr);
    }

    public final void onCameraReady(boolean isControlFocusSupported) {
        this.getStateMachine().getCurrentState().onCameraReady(isControlFocusSupported);
    }

    /**
     * Analytics data never reaches the state machine, so it is sent the same way whatever the
     * current state.
     */
    public final void onDataReceived(FirebaseScreenParameter data) {
        Intrinsics.checkNotNullParameter(data, "data");
        this.stateMachineDependencies.getAnalyticsInteractor().sendFirebaseData(data);
    }

    public final void onPictureTaken(CaptureResult captureResult) {
        Intrinsics.checkNotNullParameter(captureResult, "captureResult");
        this.getStateMachine().getCurrentState().onPictureTaken(captureResult);
    }

    /**
     * Moxy detaches the view first, then the machine moves to the empty state. The lazy machine
     * itself is kept, so a later onStart reuses the same instance.
     */
    @Override
    public void detachView(RttView view) {
        super.detachView(view);
        this.getStateMachine().showEmptyState();
    }

    public CameraPresenter(RttInteractors stateMachineDependencies) {
        super();
        Intrinsics.checkNotNullParameter(stateMachineDependencies, "stateMachineDependencies");
        this.stateMachineDependencies = stateMachineDependencies;
        // Builds the state machine on first access.
        final class StateMachineInitializer extends Lambda implements Function0 {
            StateMachineInitializer() {
                super(0);
            }

            /**
             * Reads the dependencies through the static accessor and the view state from the outer
             * presenter. The non-null check throws if the view state is not yet available when the
             * machine is first requested.
             */
            public final CameraStateMachine createStateMachine() {
                RttInteractors dependencies = CameraPresenter.getDependencies(CameraPresenter.this);
                RttView viewState = CameraPresenter.this.getViewState();
                Intrinsics.checkNotNullExpressionValue(viewState, "viewState");
                return new CameraStateMachine(dependencies, viewState);
            }

            @Override
            public Object invoke() {
                return createStateMachine();
            }
        }
        // Wrapping the initializer in lazy delays the getViewState call until the first
        // getStateMachine call.
        this.stateMachineLazy = LazyKt.lazy((Function0) new StateMachineInitializer());
    }

}
