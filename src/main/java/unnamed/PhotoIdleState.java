package unnamed;

import java.util.List;

public final class PhotoIdleState extends CameraState {
   private final String stateName;
   private final boolean active;
   private final ModeInteractor modeInteractor;
   private final RecognizePreferences recognizePreferences;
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
      this.modeInteractor.saveMode(0);
      this.refreshNotes();
      this.getNotesStore().onPhotoModeShown();
   }

   @Override
   public void onPickFromGalleryClick() {
      super.onPickFromGalleryClick();
      this.getNotesStore().onPickFromGalleryClicked();
      this.getCameraInteractor().showPickFromGallery();
   }

   @Override
   public void onRecognizeLanguagesClick() {
      super.onRecognizeLanguagesClick();
      this.getNavigator().openDialog("recognize_language_dialog_screen", null);
   }

   @Override
   public void onRealtimeModeClick() {
      super.onRealtimeModeClick();
      this.getNotesStore().onRealtimeModeClicked();
      switch(this.modeInteractor.getRealtimeMode()) {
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
      this.getNotesStore().onRecognizeLanguagesChanged(this.recognizePreferences.getSourceLanguages());
      this.refreshNotes();
   }

   @Override
   public void onCameraButtonClick(CameraInfo cameraInfoForRtr) {
      ckh.h(cameraInfoForRtr, "cameraInfoForRtr");
      super.onCameraButtonClick(cameraInfoForRtr);
      this.getNotesStore().onCameraButtonClicked();
      this.getNotesStore().onPictureTaking(this.recognizePreferences.getSourceLanguages(), this.trialInteractor.isTrialActive());
      this.getCameraInteractor().showPhotoPictureTaking();
   }

   @Override
   public void onFlashlightClick() {
      super.onFlashlightClick();
      this.getCameraSettings().toggle();
      this.getNotesStore().onFlashlightChanged(this.getCameraSettings().isEnabled());
      this.refreshNotes();
   }

   @Override
   public void onFocusClick() {
      super.onFocusClick();
      this.getViewState().hideOfflineState();
   }

   @Override
   public void onNotesListClick() {
      super.onNotesListClick();
      AppRouter.navigateTo$default(this.getNavigator(), "notes_screen", null, 2, null);
   }

   private final void refreshNotes() {
      List sourceLanguages = this.recognizePreferences.getSourceLanguages();
      this.getViewState().showLanguageSelector(new NotesListUpdate(this.getCameraSettings(), sourceLanguages));
   }

   private final void showModeState() {
      if (this.modeInteractor.isOfflineMode()) {
         this.getCameraInteractor().showRttOfflineIdle();
      } else {
         this.getCameraInteractor().showRttOnlineIdle();
      }

   }

   public PhotoIdleState(StateCommonDependencies dependencies, ModeInteractor modeInteractor, RecognizePreferences recognizePreferences, TrialInteractor trialInteractor) {
      super(dependencies);
      ckh.h(dependencies, "dependencies");
      ckh.h(modeInteractor, "modeInteractor");
      ckh.h(recognizePreferences, "recognizePreferences");
      ckh.h(trialInteractor, "trialInteractor");
      this.modeInteractor = modeInteractor;
      this.recognizePreferences = recognizePreferences;
      this.trialInteractor = trialInteractor;
      this.stateName = "photo_idle";
      this.active = true;
   }
}
