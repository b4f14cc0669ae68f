/*
 * Photo capture idle state. On entry it stores capture mode 0, draws the photo view from the
 * current flashlight settings and source languages, and tracks the screen. Its click handlers
 * record analytics first, then either redraw in place or ask the machine to move to picture
 * taking, gallery picking, realtime recognition or a translation idle state. It reports an active
 * camera, so the machine remembers it for restore.
 */
package unnamed;

import com.mitavik.mobile.textgrabber.app.ui.presentation.camera.view.PhotoData;

import java.util.List;
import kotlin.jvm.internal.Intrinsics;

public final class PhotoIdleState extends CameraState {
   private final String stateName;
   private final boolean active;
   private final ModeInteractor modeInteractor;
   private final LanguageListStore recognizePreferences;
   private final TrialInteractor trialInteractor;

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
      // Storing 0 means a later first start of InitState that reads the same mode interactor takes
      // its photo idle branch.
      this.modeInteractor.setCaptureMode(0);
      this.refreshNotes();
      this.getNotesStore().trackCameraScreen();
   }

   @Override
   public void onPickFromGalleryClick() {
      super.onPickFromGalleryClick();
      this.getNotesStore().trackCameraToGallery();
      this.getCameraInteractor().showPickFromGallery();
   }

   @Override
   public void onRecognizeLanguagesClick() {
      super.onRecognizeLanguagesClick();
      this.getNavigator().replaceWithData("recognize_language_dialog_screen", null);
   }

   @Override
   public void onRealtimeModeClick() {
      super.onRealtimeModeClick();
      this.getNotesStore().trackRtrScreen();
      // Focus mode 1 leads to realtime recognition idle and 2 to the translation mode check. Any
      // other value throws, after the screen has already been tracked.
      switch(this.modeInteractor.getFocusMode()) {
      case 1:
         this.getCameraInteractor().showRtrIdle();
         break;
      case 2:
         this.showModeState();
         break;
      default:
         throw new IllegalStateException("Unknown realtime mode");
      }

   }

   @Override
   public void onRecognizeLanguagesUpdated() {
      super.onRecognizeLanguagesUpdated();
      this.getNotesStore().trackOcrLanguagesUpdated(this.recognizePreferences.getSourceLanguages());
      // Redraws so the view shows the updated language list.
      this.refreshNotes();
   }

   @Override
   public void onCameraButtonClick(CameraInfo cameraInfoForRtr) {
      Intrinsics.checkParameterIsNotNull(cameraInfoForRtr, "cameraInfoForRtr");
      // Both tracking calls below run before the transition, so they are sent from this state,
      // ahead of picture taking's entry hook.
      super.onCameraButtonClick(cameraInfoForRtr);
      this.getNotesStore().trackSnapScreen();
      this.getNotesStore().trackCameraPhoto(this.recognizePreferences.getSourceLanguages(), this.trialInteractor.getAvailableCount());
      this.getCameraInteractor().showPhotoPictureTaking();
   }

   @Override
   public void onFlashlightClick() {
      super.onFlashlightClick();
      // Toggles first so both the tracked value and the redraw show the new setting; for example,
      // disabled becomes enabled and true is tracked.
      this.getCameraSettings().toggleEnable();
      this.getNotesStore().trackCameraFlashlight(this.getCameraSettings().isEnabled());
      this.refreshNotes();
   }

   @Override
   public void onFocusClick() {
      super.onFocusClick();
      this.getViewState().focusCamera();
   }

   @Override
   public void onNotesListClick() {
      super.onNotesListClick();
      AppRouter.showWithData$default(this.getNavigator(), "notes_screen", null, 2, null);
   }

   /**
    * Builds a new PhotoData on every call from the live camera settings and the current language
    * list. It is called on entry, after language updates and after flashlight toggles.
    */
   private final void refreshNotes() {
      List sourceLanguages = this.recognizePreferences.getSourceLanguages();
      this.getViewState().showPhotoIdle(new PhotoData(this.getCameraSettings(), sourceLanguages));
   }

   /**
    * Makes the same choice as InitState: auto capture picks offline translation idle, otherwise
    * online idle.
    */
   private final void showModeState() {
      if (this.modeInteractor.isAutoCapture()) {
         this.getCameraInteractor().showRttOfflineIdle();
      } else {
         this.getCameraInteractor().showRttOnlineIdle();
      }

   }

   public PhotoIdleState(RttDependencies dependencies, ModeInteractor modeInteractor, LanguageListStore recognizePreferences, TrialInteractor trialInteractor) {
      super(dependencies);
      Intrinsics.checkParameterIsNotNull(dependencies, "dependencies");
      Intrinsics.checkParameterIsNotNull(modeInteractor, "modeInteractor");
      Intrinsics.checkParameterIsNotNull(recognizePreferences, "recognizePreferences");
      Intrinsics.checkParameterIsNotNull(trialInteractor, "trialInteractor");
      this.modeInteractor = modeInteractor;
      this.recognizePreferences = recognizePreferences;
      this.trialInteractor = trialInteractor;
      this.stateName = "photo_idle";
      this.active = true;
   }
}
