/*
 * Abstract base for the camera screen's states: every event handler here only logs the event under
 * the subclass's state name, so a state reacts to an event only if it overrides that handler. The
 * constructor pulls the shared collaborators out of RttDependencies once and exposes them to
 * subclasses through protected getters. Subclasses must supply isCameraActive and getStateName.
 */
package unnamed;

import com.mitavik.mobile.textgrabber.app.ui.presentation.camera.view.FlashlightData;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public abstract class CameraState {
   /**
    * Holds the SchedulerProvider from the dependencies; subclasses take the main-thread scheduler
    * from it.
    */
   private final SchedulerProvider preferences;
   /**
    * Comes from dependencies.getStateMachine(); states call it to switch the screen mode, for
    * example with showPhotoIdle or showRtrIdle.
    */
   private final CameraActions cameraInteractor;
   private final RttView viewState;
   private final FlashlightData cameraSettings;
   private final AppRouter navigator;
   /**
    * Holds the AnalyticsInteractor; subclasses use it to track share and save clicks.
    */
   private final AnalyticsInteractor notesStore;
   /**
    * Holds the RecognitionData from getCameraInfoSharedData; RTT states store the camera info into
    * it before proceeding.
    */
   private final RecognitionData rttInteractor;
   private final RttDependencies dependencies;
   public static final CameraState.Companion Companion = new CameraState.Companion((DefaultConstructorMarker)null);

   public abstract boolean isCameraActive();

   protected final SchedulerProvider getPreferences() {
      return this.preferences;
   }

   protected final CameraActions getCameraInteractor() {
      return this.cameraInteractor;
   }

   protected final RttView getViewState() {
      return this.viewState;
   }

   protected final FlashlightData getCameraSettings() {
      return this.cameraSettings;
   }

   protected final AppRouter getNavigator() {
      return this.navigator;
   }

   protected final AnalyticsInteractor getNotesStore() {
      return this.notesStore;
   }

   protected final RecognitionData getRttInteractor() {
      return this.rttInteractor;
   }

   /**
    * Name used as the prefix of every log line that the handlers below write.
    */
   protected abstract String getStateName();

   /**
    * The overrides shown call super first, so the enter log line comes before their setup.
    */
   public void onStateEnter() {
      Logger.info("CameraState", this.getStateName() + ": onStateEnter");
   }

   public void onStateLeave() {
      Logger.info("CameraState", this.getStateName() + ": onStateLeave");
   }

   public void onCameraPermissionGranted() {
      Logger.info("CameraState", this.getStateName() + ": onCameraPermissionGranted");
   }

   public void onCameraPermissionsDenied() {
      Logger.info("CameraState", this.getStateName() + ": onCameraPermissionsDenied");
   }

   public void onGalleryPermissionsGranted() {
      Logger.info("CameraState", this.getStateName() + ": onGalleryPermissionsGranted");
   }

   public void onGalleryPermissionsDenied() {
      Logger.info("CameraState", this.getStateName() + ": onGalleryPermissionsDenied");
   }

   public void onRecognizeLanguagesUpdated() {
      Logger.info("CameraState", this.getStateName() + ": onRecognizeLanguagesUpdated");
   }

   public void onFocusClick() {
      Logger.info("CameraState", this.getStateName() + ": onFocusClick");
   }

   public void onNotesListClick() {
      Logger.info("CameraState", this.getStateName() + ": onNotesListClick");
   }

   public void onFlashlightClick() {
      Logger.info("CameraState", this.getStateName() + ": onFlashlightClick");
   }

   public void onPickFromGalleryClick() {
      Logger.info("CameraState", this.getStateName() + ": onPickFromGalleryClick");
   }

   public void onPhotoModeClick() {
      Logger.info("CameraState", this.getStateName() + ": onPhotoModeClick");
   }

   public void onRealtimeModeClick() {
      Logger.info("CameraState", this.getStateName() + ": onRealtimeModeClick");
   }

   public void onRecognizeLanguagesClick() {
      Logger.info("CameraState", this.getStateName() + ": onRecognizeLanguagesClick");
   }

   public void onShareNoteClick() {
      Logger.info("CameraState", this.getStateName() + ": onShareNoteClick");
   }

   public void onEngineClick() {
      Logger.info("CameraState", this.getStateName() + ": onEngineClick");
   }

   public void onDeleteNoteClick() {
      Logger.info("CameraState", this.getStateName() + ": onDeleteNoteClick");
   }

   public void onSaveNoteClick() {
      Logger.info("CameraState", this.getStateName() + ": onSaveNoteClick");
   }

   public void onNeedCameraPermissionsClick() {
      Logger.info("CameraState", this.getStateName() + ": onNeedCameraPermissionsClick");
   }

   public void onRttToggleClick() {
      Logger.info("CameraState", this.getStateName() + ": onRttToggleClick");
   }

   public void onRttOfflineToggleClick() {
      Logger.info("CameraState", this.getStateName() + ": onRttOfflineToggleClick");
   }

   public void onRttSourceLanguageClick() {
      Logger.info("CameraState", this.getStateName() + ": onRttSourceLanguageClick");
   }

   public void onRttTargetLanguageClick() {
      Logger.info("CameraState", this.getStateName() + ": onRttTargetLanguageClick");
   }

   public void onRttLanguageChanged() {
      Logger.info("CameraState", this.getStateName() + ": onRttLanguageChanged");
   }

   /**
    * The default answer is false, meaning the state did not handle the selection; CameraPresenter
    * passes this value back to its caller.
    */
   public boolean onTextSelectedAndNotLink() {
      Logger.info("CameraState", this.getStateName() + ": onTextSelectedAndNotLink");
      boolean handled = false;
      return handled;
   }

   public void onOnlineRttErrorClick() {
      Logger.info("CameraState", this.getStateName() + ": onOnlineRttErrorClick");
   }

   /**
    * Rejects a null camera info even when the subclass does nothing with it.
    */
   public void onCameraButtonClick(CameraInfo cameraInfoForRtr) {
      Intrinsics.checkNotNullParameter(cameraInfoForRtr, "cameraInfoForRtr");
      Logger.info("CameraState", this.getStateName() + ": onCameraButtonClick");
   }

   public void onCameraReady(boolean isControlFocusSupported) {
      Logger.info("CameraState", this.getStateName() + ": onCameraReady");
   }

   public void onPictureTaken(CaptureResult captureResult) {
      Intrinsics.checkNotNullParameter(captureResult, "captureResult");
      Logger.info("CameraState", this.getStateName() + ": onPictureTaken");
   }

   /**
    * Each getter of dependencies is called only once here, so a state keeps the instances it
    * received at construction for its whole lifetime.
    */
   public CameraState(RttDependencies dependencies) {
      super();
      Intrinsics.checkNotNullParameter(dependencies, "dependencies");
      this.dependencies = dependencies;
      this.cameraInteractor = this.dependencies.getStateMachine();
      this.viewState = this.dependencies.getView();
      this.cameraSettings = this.dependencies.getFlashlightData();
      this.navigator = this.dependencies.getRouter();
      this.preferences = this.dependencies.getSchedulerProvider();
      this.notesStore = this.dependencies.getAnalyticsInteractor();
      this.rttInteractor = this.dependencies.getCameraInfoSharedData();
   }

   public static final class Companion {
      private Companion() {
      }

      public Companion(DefaultConstructorMarker constructorMarker) {
         this();
      }
   }
}
