/*
 * Abstract camera state that reports the camera as active and, after the base logging, handles
 * flashlight, focus, notes, gallery and photo-mode clicks. The flashlight, gallery and photo-mode
 * handlers are not final, so subclasses such as RttCameraState may replace them.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

public abstract class ModeCameraState extends CameraState {
   private final boolean active;

   @Override
   public final boolean isCameraActive() {
      return this.active;
   }

   @Override
   public void onFlashlightClick() {
      super.onFlashlightClick();
      // Toggling comes first, so the view that initPresenter rebuilds (in RttCameraState,
      // showRttIdle) receives the new flashlight setting.
      this.getCameraSettings().toggleEnable();
      this.initPresenter();
   }

   protected abstract void initPresenter();

   @Override
   public final void onFocusClick() {
      super.onFocusClick();
      this.getViewState().focusCamera();
   }

   @Override
   public final void onNotesListClick() {
      super.onNotesListClick();
      AppRouter.showWithData$default(this.getNavigator(), "notes_screen", (Object)null, 2, (Object)null);
   }

   @Override
   public void onPickFromGalleryClick() {
      super.onPickFromGalleryClick();
      this.getCameraInteractor().showPickFromGallery();
   }

   @Override
   public void onPhotoModeClick() {
      super.onPhotoModeClick();
      this.getCameraInteractor().showPhotoIdle();
   }

   public ModeCameraState(RttDependencies dependencies) {
      super(dependencies);
      Intrinsics.checkNotNullParameter(dependencies, "dependencies");
      this.active = true;
   }
}
