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
    static final KProperty[] stateProperties = {(KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(CameraPresenter.class), "stateMachine",
            "getStateMachine()Lcom/mitavik/mobile/textgrabber/app/ui/presentation/camera/presenter/state/CameraStateMachineImpl;"))};
    private final Lazy stateMachineLazy;
    private final RttInteractors stateMachineDependencies;

    private final CameraStateMachine getStateMachine2() {
        Lazy lazy = this.stateMachineLazy;
        KProperty property = stateProperties[0];
        return (CameraStateMachine) lazy.getValue();
    }

    public static final RttInteractors getDependencies(CameraPresenter presenter) {
        return presenter.stateMachineDependencies;
    }

    public final void onStart() {
        this.getStateMachine2().showInitState();
    }

    public final void onStop() {
        this.getStateMachine2().showEmptyState();
    }

    public final void onCameraPermissionGranted() {
        this.getStateMachine2().getCurrentState().onCameraPermissionGranted();
    }

    public final void onCameraPermissionsDenied() {
        this.getStateMachine2().getCurrentState().onCameraPermissionsDenied();
    }

    public final void onGalleryPermissionsGranted() {
        this.getStateMachine2().getCurrentState().onGalleryPermissionsGranted();
    }

    public final void onGalleryPermissionsDenied() {
        this.getStateMachine2().getCurrentState().onGalleryPermissionsDenied();
    }

    public final void onRecognizeLanguagesUpdated() {
        this.getStateMachine2().getCurrentState().onRecognizeLanguagesUpdated();
    }

    public final void onFocusClick() {
        this.getStateMachine2().getCurrentState().onFocusClick();
    }

    public final void onNotesListClick() {
        this.getStateMachine2().getCurrentState().onNotesListClick();
    }

    public final void onFlashlightClick() {
        this.getStateMachine2().getCurrentState().onFlashlightClick();
    }

    public final void onPickFromGalleryClick() {
        this.getStateMachine2().getCurrentState().onPickFromGalleryClick();
    }

    public final void onPhotoModeClick() {
        this.getStateMachine2().getCurrentState().onPhotoModeClick();
    }

    public final void onRealtimeModeClick() {
        this.getStateMachine2().getCurrentState().onRealtimeModeClick();
    }

    public final void onRecognizeLanguagesClick() {
        this.getStateMachine2().getCurrentState().onRecognizeLanguagesClick();
    }

    public final void onShareNoteClick() {
        this.getStateMachine2().getCurrentState().onShareNoteClick();
    }

    public final void onEngineClick() {
        this.getStateMachine2().getCurrentState().onEngineClick();
    }

    public final void onDeleteNoteClick() {
        this.getStateMachine2().getCurrentState().onDeleteNoteClick();
    }

    public final void onSaveNoteClick() {
        this.getStateMachine2().getCurrentState().onSaveNoteClick();
    }

    public final void onNeedCameraPermissionsClick() {
        this.getStateMachine2().getCurrentState().onNeedCameraPermissionsClick();
    }

    public final void onRttToggleClick() {
        this.getStateMachine2().getCurrentState().onRttToggleClick();
    }

    public final void onRttOfflineToggleClick() {
        this.getStateMachine2().getCurrentState().onRttOfflineToggleClick();
    }

    public final void onRttSourceLanguageClick() {
        this.getStateMachine2().getCurrentState().onRttSourceLanguageClick();
    }

    public final void onRttTargetLanguageClick() {
        this.getStateMachine2().getCurrentState().onRttTargetLanguageClick();
    }

    public final void onRttLanguageChanged() {
        this.getStateMachine2().getCurrentState().onRttLanguageChanged();
    }

    public final boolean onTextSelectedAndNotLink() {
        return this.getStateMachine2().getCurrentState().onTextSelectedAndNotLink();
    }

    public final void onOnlineRttErrorClick() {
        this.getStateMachine2().getCurrentState().onOnlineRttErrorClick();
    }

    public final void onCameraButtonClick(CameraInfo cameraInfoForRtr) {
        Intrinsics.checkNotNullParameter(cameraInfoForRtr, "cameraInfoForRtr");
        this.getStateMachine2().getCurrentState().onCameraButtonClick(cameraInfoForRtr);
    }

    public final void onCameraReady(boolean isControlFocusSupported) {
        this.getStateMachine2().getCurrentState().onCameraReady(isControlFocusSupported);
    }

    public final void onDataReceived(FirebaseScreenParameter data) {
        Intrinsics.checkNotNullParameter(data, "data");
        this.stateMachineDependencies.getAnalyticsInteractor().sendFirebaseData(data);
    }

    public final void onPictureTaken(CaptureResult captureResult) {
        Intrinsics.checkNotNullParameter(captureResult, "captureResult");
        this.getStateMachine2().getCurrentState().onPictureTaken(captureResult);
    }

    @Override
    public void detachView(RttView view) {
        super.detachView(view);
        this.getStateMachine2().showEmptyState();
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
        this.stateMachineLazy = LazyKt.lazy((Function0) new StateMachineInitializer());
    }

}
