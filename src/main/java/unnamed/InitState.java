/*
 * Camera start-up state. On each entry it shows the initializing view, starts the camera and
 * requests permissions, then reacts to permission results. On the first camera-ready callback it
 * picks the next state from the stored capture mode. On later callbacks it returns to the
 * machine's last camera-active state.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

public final class InitState extends CameraState {
   private final String stateName;
   private boolean active;
   /**
    * True until the first camera-ready callback. The machine reuses one InitState, so every later
    * visit takes the restore path.
    */
   private boolean firstStart;
   private final ModeInteractor modeInteractor;

   @Override
   protected String getStateName() {
      return this.stateName;
   }

   @Override
   public boolean isCameraActive() {
      return this.active;
   }

   @Override
   public void onStateEnter() {
      super.onStateEnter();
      this.getViewState().showInitializing();
      this.getViewState().initializeCamera();
      this.getViewState().requestCameraPermissions();
   }

   @Override
   public void onCameraPermissionGranted() {
      super.onCameraPermissionGranted();
      this.getViewState().showCameraPreview();
   }

   @Override
   public void onCameraPermissionsDenied() {
      super.onCameraPermissionsDenied();
      this.getViewState().showCameraPermissionNotGrantedHint();
   }

   @Override
   public void onNeedCameraPermissionsClick() {
      super.onNeedCameraPermissionsClick();
      this.getViewState().requestCameraPermissions();
   }

   @Override
   public void onCameraReady(boolean isFlashLightSupported) {
      super.onCameraReady(isFlashLightSupported);
      // Flashlight support is recorded before any transition, so the next state already sees it.
      this.getCameraSettings().setAvailable(isFlashLightSupported);
      if (this.firstStart) {
         this.firstStart = false;
         // Mode 0 goes to photo idle, 1 to realtime recognition idle and 2 to the translation mode
         // check. Any other value throws, and firstStart stays false because it was cleared above.
         switch(this.modeInteractor.getCaptureMode()) {
         case 0:
            this.getCameraInteractor().showPhotoIdle();
            break;
         case 1:
            this.getCameraInteractor().showRtrIdle();
            break;
         case 2:
            this.showModeState();
            break;
         default:
            throw new IllegalStateException("Unknown start mode");
         }
      } else {
         this.getCameraInteractor().restoreLastStaticState();
      }

   }

   private final void showModeState() {
      // Auto capture selects offline translation idle; otherwise online idle is shown.
      if (this.modeInteractor.isAutoCapture()) {
         this.getCameraInteractor().showRttOfflineIdle();
      } else {
         this.getCameraInteractor().showRttOnlineIdle();
      }

   }

   public InitState(RttDependencies dependencies, ModeInteractor modeInteractor) {
      super(dependencies);
      Intrinsics.checkParameterIsNotNull(dependencies, "dependencies");
      Intrinsics.checkParameterIsNotNull(modeInteractor, "modeInteractor");
      this.modeInteractor = modeInteractor;
      this.stateName = "init";
      this.firstStart = true;
   }
}
