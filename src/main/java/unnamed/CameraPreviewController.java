/*
 * Drives the first back-facing camera through the legacy android.hardware.Camera API, showing its
 * preview in a texture view and taking still pictures. open() marks the state as opening and opens
 * the device. The result comes back as a message on the main looper, whose handler sets flash,
 * focus and picture size, then preview size, display orientation and preview start once a surface
 * texture exists. A picture request goes through autofocus, with a 1.5 s timeout, or straight to
 * takePicture, or waits for the first preview frame. The JPEG bytes restart the preview and go to
 * the capture session, whose result returns through onCaptureResult. The flags previewAvailable,
 * pictureRequested and takePicturePostponed coordinate these steps across callbacks, and release()
 * resets them and frees the device.
 */
package unnamed;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.hardware.Camera.AutoFocusCallback;
import android.hardware.Camera.CameraInfo;
import android.hardware.Camera.PictureCallback;
import android.hardware.Camera.ShutterCallback;
import android.hardware.Camera.Size;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.view.Display;
import android.view.TextureView;
import android.view.WindowManager;

import com.mitavik.mobile.camera.AutoFitTextureView;
import com.mitavik.mobile.camera.legacy.AutoFocusLegacy;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class CameraPreviewController implements CameraController, CaptureSessionLegacy.Listener {
   /**
    * These are the states kept in mState. onCameraError also stores -1, which is none of them, so
    * open() can start a new attempt afterwards.
    */
   private static final int STATE_CLOSED = 0;
   private static final int STATE_OPENING = 1;
   private static final int STATE_OPEN = 2;
   private final AutoFitTextureView textureView;
   private FlashlightController flashlight;
   private AutoFocusLegacy focusHelper;
   private final CaptureSessionLegacy captureHandler;
   private final CameraHandler cameraHandler;
   private final CameraTimeLogger timeLogger;
   private final CameraCallbacks cameraCallback;
   private final unnamed.ShutterCallback shutterListener;
   private final Context mContext;
   private Camera camera;
   /**
    * Set by the first SurfaceTexture update after startPreview and cleared by startPreview and
    * release. A picture requested while it is false waits for that frame.
    */
   private boolean previewAvailable;
   /**
    * Marks a picture whose capture must wait for the next preview frame, either because no frame
    * has arrived yet or because autoFocus threw.
    */
   private boolean takePicturePostponed;
   /**
    * True from takePictureInternal until takePicture is accepted. The autofocus callback captures
    * only while it is set, so focus() alone never takes a picture.
    */
   private boolean pictureRequested;
   /**
    * Set when a capture request is queued, and cleared when its result, a takePicture failure or
    * release() ends it.
    */
   private boolean pictureInProgress;
   private boolean previewActive;
   private int cameraId = -1;
   /**
    * Last flash mode stored while open, where 1 means on. onCameraOpened reapplies it to each
    * newly opened device.
    */
   private int flashMode = 0;
   private int mState = STATE_CLOSED;
   private final FrameInfo frameInfo = new FrameInfo();
   private final AutoFocusCallback autoFocusCallback = new AutoFocusCallback() {
      @Override
      public void onAutoFocus(boolean isSuccess, @SuppressWarnings("unused") Camera focusedCamera) {
         Log.i("CameraLegacy", "Auto focus: " + isSuccess);
         // Whichever of the real callback and the timeout comes first removes the pending timeout.
         cameraHandler.removeCallbacks(autoFocusTimeout);
         if(pictureRequested) {
            timeLogger.logAutoFocusTime();
            takePictureNow();
         }

      }
   };
   private final Runnable autoFocusTimeout = new Runnable() {
      @Override
      public void run() {
         Log.w("CameraLegacy", "Auto focus timeout.");
         // Acts only while open and reports a failed focus, which still goes on to capture the
         // picture.
         if(mState == STATE_OPEN) {
            autoFocusCallback.onAutoFocus(false, camera);
         }

      }
   };
   private final ShutterCallback shutterCallback = new ShutterCallback() {
      @Override
      public void onShutter() {
         timeLogger.logShutterLag();
         if(shutterListener != null) {
            shutterListener.onShutter();
         }

      }
   };
   private final PictureCallback rawCallback = new PictureCallback() {
      @Override
      public void onPictureTaken(@SuppressWarnings("unused") byte[] data, @SuppressWarnings("unused") Camera pictureCamera) {
         timeLogger.logRawCallbackTime();
      }
   };
   private final PictureCallback postviewCallback = new PictureCallback() {
      @Override
      public void onPictureTaken(@SuppressWarnings("unused") byte[] data, @SuppressWarnings("unused") Camera pictureCamera) {
         timeLogger.logPostviewCallbackTime();
      }
   };
   private final PictureCallback jpegCallback = new PictureCallback() {
      @Override
      public void onPictureTaken(byte[] data, @SuppressWarnings("unused") Camera pictureCamera) {
         timeLogger.logJpegCallbackTime();
         // takePicture stops the preview, so it is restarted here before the JPEG is handed over,
         // unless the controller was released or failed in the meantime.
         if(mState == STATE_OPEN) {
            startPreview();
         }
         CameraPreviewController.this.captureHandler.onPictureTaken(data);
      }
   };
   private final TextureView.SurfaceTextureListener surfaceListener = new TextureView.SurfaceTextureListener() {
      @Override
      public void onSurfaceTextureSizeChanged(@SuppressWarnings("unused") SurfaceTexture surface, int width, int height) {
      }

      @Override
      public boolean onSurfaceTextureDestroyed(@SuppressWarnings("unused") SurfaceTexture surface) {
         // Returning true lets the TextureView release the SurfaceTexture itself.
         return true;
      }

      @Override
      public void onSurfaceTextureUpdated(@SuppressWarnings("unused") SurfaceTexture surface) {
         // Called for every new frame. onPreviewStarted treats only the first frame after each
         // startPreview as the preview becoming available.
         CameraPreviewController.this.onPreviewStarted();
      }

      @Override
      public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
         // When the surface appears after the camera has opened, preview setup happens here
         // instead of in onCameraOpened.
         CameraPreviewController.this.setPreviewSurface(surface, width, height);
      }
   };

   // Picks the supported size closest to the requested one; once a size matching the
   // requested aspect ratio is found, sizes with another aspect ratio are skipped.
   private static Size chooseBestPreviewSize(List<Size> supportedSizes, int width, int height, Size reqSize, boolean allowSmaller) {
      // The ratio is taken as long side over short side, so it does not depend on orientation,
      // while candidates are compared as width over height. For example, 1920x1080 gives 1.777...
      double requiredAspectRatio = (double) Math.max(reqSize.width, reqSize.height) / (double) Math.min(reqSize.width, reqSize.height);
      int reqMaxSize = Math.max(width, height);
      int reqMinSize = Math.min(width, height);
      boolean aspectRatioMatchOccurred = false;
      Size bestSize = null;
      // This is Double.MAX_VALUE, so the first candidate that passes the filters is always
      // accepted.
      double bestMaxSizeDiff = 1.7976931348623157E308D;
      double bestMinSizeDiff = 1.7976931348623157E308D;
      Iterator iterator = supportedSizes.iterator();

      // The nested do-while loops form a filter chain. The innermost skips sizes smaller than
      // requested unless allowSmaller is set. The middle skips wrong ratios once a match exists.
      // The outer rejects a candidate unless both its differences are no larger than the best so
      // far. Example: requested 1920x1080, candidates 1280x960, 1920x1080, 1280x720. 1280x960 is
      // kept (diffs 640, 120). 1920x1080 matches the ratio, resets the bests and wins with 0, 0.
      // 1280x720 (640, 360) is rejected.
      while(true) {
         Size candidateSize;
         double minSizeDiff;
         double maxSizeDiff;
         do {
            do {
               do {
                  if(!iterator.hasNext()) {
                     if(!aspectRatioMatchOccurred) {
                        Log.v("CameraLegacy", "No preview size match the aspect ratio");
                     }

                     // Null only when no candidate passes the size filter, which with allowSmaller
                     // true means an empty list.
                     return bestSize;
                  }

                  candidateSize = (Size)iterator.next();
               } while(!allowSmaller && (candidateSize.width < reqMaxSize || candidateSize.height < reqMinSize));
            } while(Math.abs((double) candidateSize.width / (double) candidateSize.height - requiredAspectRatio) > 0.05D && aspectRatioMatchOccurred);

            // The first ratio match resets the bests, so it replaces any earlier non-matching
            // choice even when it is farther from the requested dimensions.
            if(!aspectRatioMatchOccurred && Math.abs((double) candidateSize.width / (double) candidateSize.height - requiredAspectRatio) <= 0.05D) {
               aspectRatioMatchOccurred = true;
               bestMinSizeDiff = 1.7976931348623157E308D;
               bestMaxSizeDiff = 1.7976931348623157E308D;
            }

            // Width is measured against the larger requested side and height against the smaller
            // one.
            maxSizeDiff = Math.abs((double) candidateSize.width - (double) reqMaxSize);
            minSizeDiff = Math.abs((double) candidateSize.height - (double) reqMinSize);
         } while(maxSizeDiff > bestMaxSizeDiff || minSizeDiff > bestMinSizeDiff);

         bestMinSizeDiff = minSizeDiff;
         bestMaxSizeDiff = maxSizeDiff;
         bestSize = candidateSize;
      }
   }

   /**
    * Keeps the last candidate whose width and height differences are both no larger than the best
    * so far, ignoring aspect ratio. A candidate that is better on one side but worse on the other
    * is skipped. Returns null only for an empty list.
    */
   private Size findClosestSize(List<Size> supportedSizes, Size reqPreviewSize) {
      Size targetSize = null;
      int reqMaxSize = Math.max(reqPreviewSize.width, reqPreviewSize.height);
      int reqMinSize = Math.min(reqPreviewSize.width, reqPreviewSize.height);
      double bestMaxSizeDiff = 1.7976931348623157E308D;
      double bestMinSizeDiff = 1.7976931348623157E308D;
      Iterator iterator = supportedSizes.iterator();

      while(iterator.hasNext()) {
         Size candidateSize = (Size) iterator.next();
         double maxSizeDiff = Math.abs((double) candidateSize.width - (double) reqMaxSize);
         double minSizeDiff = Math.abs((double) candidateSize.height - (double) reqMinSize);
         if(maxSizeDiff <= bestMaxSizeDiff && minSizeDiff <= bestMinSizeDiff) {
            targetSize = candidateSize;
            bestMaxSizeDiff = maxSizeDiff;
            bestMinSizeDiff = minSizeDiff;
         }
      }

      return targetSize;
   }

   // Keeps only picture sizes whose aspect ratio matches some supported preview size.
   private List<Size> filterPictureSizes(Camera.Parameters parameters) {
      List<Size> pictureSizes = parameters.getSupportedPictureSizes();
      List<Size> previewSizes = parameters.getSupportedPreviewSizes();
      List<Size> filteredSizes = new ArrayList();
      Iterator pictureIterator = pictureSizes.iterator();

      while(pictureIterator.hasNext()) {
         Size pictureSize = (Size)pictureIterator.next();
         Iterator previewIterator = previewSizes.iterator();

         while(previewIterator.hasNext()) {
            Size previewSize = (Size)previewIterator.next();
            // Stops at the first matching preview size, so each picture size is added at most
            // once.
            if(this.hasSameAspectRatio(previewSize, pictureSize)) {
               filteredSizes.add(pictureSize);
               break;
            }
         }
      }

      return filteredSizes;
   }

   private boolean hasSameAspectRatio(Size prewiewSize, Size pictureSize) {
      // Compares long-over-short ratios, so 4000x3000 and 640x480 match (both 1.333...) whatever
      // their orientation. The tolerance of 0.0001 is far tighter than the 0.05 used when choosing
      // sizes.
      return Math.abs((double) Math.max(prewiewSize.width, prewiewSize.height) / (double) Math.min(prewiewSize.width, prewiewSize.height) - (double) Math.max(pictureSize.width, pictureSize.height) / (double) Math.min(pictureSize.width, pictureSize.height)) < 0.0001D;
   }

   private void setPreviewSize(int width, int height) {
      int requiredWidth;
      int requiredHeight;
      // Needs an open device because it reads and writes camera parameters.
      if(this.mState != STATE_OPEN) {
         return;
      }
      Camera.Parameters parameters = this.camera.getParameters();
      Size pictureSize = parameters.getPictureSize();
      // The preview target is fitted to the picture's aspect ratio.
      float aspectRatio = (float) pictureSize.width / (float) pictureSize.height;
      Size requiredSize;
      if (width > 0 && height > 0) {
         requiredWidth = Math.max(width, height);
         requiredHeight = Math.min(width, height);
         // Example: a 1080x1920 view with a 4:3 picture size gives 1920 and 1080. Since 1080*1.333
         // is 1440, which is below 1920, the short side becomes 1920/1.333+0.5, i.e. 1440, for a
         // 1920x1440 target. Adding 0.5 rounds to the nearest integer.
         float requiredMaxSize = requiredWidth;
         float requiredMinSize = (float) (requiredHeight) * aspectRatio;
         if(requiredMaxSize < requiredMinSize) {
            requiredWidth = (int) (requiredMinSize + 0.5F);
         } else {
            requiredHeight = (int) ((requiredMaxSize) / aspectRatio + 0.5F);
         }

         requiredSize = camera.new Size(requiredWidth, requiredHeight);
      } else {
         // Without positive view dimensions, the default display size is used with height and
         // width swapped.
         WindowManager wm = (WindowManager) ServiceLocator.getService(this.mContext, "window");
         Display display = wm.getDefaultDisplay();
         requiredSize = camera.new Size(display.getHeight(), display.getWidth());
      }

      List<Size> supportedPreviewSizes = parameters.getSupportedPreviewSizes();
      if(supportedPreviewSizes.isEmpty()) {
         Log.w("CameraLegacy", "No suitable preview sizes available");
      } else {
         // allowSmaller is true, so candidates below the target are still considered.
         Size previewSize = chooseBestPreviewSize(supportedPreviewSizes, requiredSize.width, requiredSize.height, requiredSize, true);
         if(previewSize == null) {
            previewSize = this.findClosestSize(supportedPreviewSizes, requiredSize);
         }

         if(previewSize != null) {
            Log.i("CameraLegacy", "Set preview size to " + previewSize.width + 'x' + previewSize.height);
            // FrameInfo is updated from the chosen size before the parameters are applied.
            frameInfo.setWidth(previewSize.width);
            frameInfo.setHeight(previewSize.height);
            parameters.setPreviewSize(previewSize.width, previewSize.height);
            camera.setParameters(parameters);
         }
      }

   }

   private int findBackFacingCamera() {
      int cameraNumber = Camera.getNumberOfCameras();
      CameraInfo cameraInfo = new CameraInfo();

      for(int i = 0; i < cameraNumber; ++i) {
         Camera.getCameraInfo(i, cameraInfo);
         // 0 is CameraInfo.CAMERA_FACING_BACK, and the first back-facing camera wins. Returning -1
         // makes open() report the camera as closed.
         if(cameraInfo.facing == 0) {
            return i;
         }
      }

      return -1;
   }

   private void configurePictureSize() {
      Camera.Parameters parameters = this.camera.getParameters();
      // Targets 4096x3072 among picture sizes whose ratio some preview size can show. If none
      // qualifies, the device's current picture size is left unchanged.
      int maxWidth = 4096;
      int maxHeight = 3072;
      List supportedSizes = this.filterPictureSizes(parameters);
      Size requiredSize = camera.new Size(maxWidth, maxHeight);
      Size bestSize = chooseBestPreviewSize(supportedSizes, requiredSize.width, requiredSize.height, requiredSize, true);
      if(bestSize != null) {
         parameters.setPictureSize(bestSize.width, bestSize.height);
         Log.i("CameraLegacy", "Set camera output to [w=" + bestSize.width + "; h=" + bestSize.height + ']');
         this.camera.setParameters(parameters);
      }

   }

   private void takePictureInternal() {
      Log.i("CameraLegacy", "Take picture internal");
      this.pictureRequested = true;
      // Before the first preview frame the picture is postponed, and onPreviewStarted re-enters
      // this method once a frame arrives.
      if(this.previewAvailable) {
         if(this.focusHelper.hasAutoFocus(this.camera)) {
            this.safeAutoFocus();
            // If focus does not report within 1500 ms, the timeout fakes a failed focus, which
            // still takes the picture.
            this.cameraHandler.postAction(this.autoFocusTimeout, 1500L);
         } else {
            this.takePictureNow();
         }
      } else {
         this.schedulePictureTaking();
      }

   }

   private void safeAutoFocus() {
      Log.i("CameraLegacy", "Safe auto focus camera");

      try {
         this.timeLogger.startAutoFocusTimer();
         this.camera.autoFocus(this.autoFocusCallback);
      } catch (RuntimeException e) {
         // A throwing autoFocus postpones the picture to the next preview frame instead of failing
         // the request.
         Log.e("CameraLegacy", "Failed to auto focus", e);
         this.cameraHandler.removeCallbacks(this.autoFocusTimeout);
         this.schedulePictureTaking();
      }

   }

   private void safeCancelAutoFocus() {
      Log.i("CameraLegacy", "Safe cancel auto focus camera");

      try {
         // Exceptions are swallowed so a failed cancel never stops the caller's next step.
         this.camera.cancelAutoFocus();
      } catch (RuntimeException ignored) {
      }

   }

   private void schedulePictureTaking() {
      Log.i("CameraLegacy", "Schedule take picture");
      // Only sets the flag. onPreviewStarted consumes it on the next frame and retries if
      // pictureRequested is still set.
      this.takePicturePostponed = true;
   }

   void setPreviewSurface(SurfaceTexture surfaceTexture, int width, int height) {
      try {
         // Order matters: the preview size must be set before configureDisplay reads it back, and
         // the preview starts only after both. onCameraReady follows a successful start.
         this.camera.setPreviewTexture(surfaceTexture);
         this.setPreviewSize(width, height);
         this.configureDisplay(width, height);
         this.startPreview();
         this.previewActive = true;
         this.cameraCallback.onCameraReady();
      } catch (IOException e) {
         Log.e("CameraLegacy", "Failed to set preview surface.", e);
         this.previewActive = false;
         // Error code -2 is used only here; -1 comes from onCameraError and -100 from capture
         // failures.
         this.cameraCallback.onError(-2);
      }

   }

   @Override
   public void setCaptureRequest(CaptureParams params) {
      // Marks a capture as in progress before queueing it; onCaptureResult clears the mark.
      this.pictureInProgress = true;
      this.captureHandler.enqueueCapture(params);
   }

   @Override
   public void onCaptureResult(CaptureResult result) {
      // A null result is reported as error -100, the same code takePictureNow uses.
      if(result == null) {
         this.cameraCallback.onError(-100);
      } else {
         this.cameraCallback.onPictureTaken(result);
      }
      this.pictureInProgress = false;
   }

   void configureDisplay(int width, int height) {
      // The buffer size follows the view, while the aspect ratio set below follows the preview
      // size.
      this.textureView.getSurfaceTexture().setDefaultBufferSize(width, height);
      CameraInfo cameraInfo = new CameraInfo();
      Camera.getCameraInfo(this.cameraId, cameraInfo);
      WindowManager wm = (WindowManager)ServiceLocator.getService(this.mContext, "window");
      Display display = wm.getDefaultDisplay();
      int displayRotation = DisplayRotation.INSTANCE.toDegrees(display.getRotation());
      // Sensor orientation minus display rotation, kept in 0..359 by adding 360. A sensor at 90
      // degrees gives 90 on a display at rotation 0, and 0 at rotation 90.
      int orientation = (cameraInfo.orientation - displayRotation + 360) % 360;
      this.frameInfo.setOrientation(orientation);
      Camera.Parameters parameters = this.camera.getParameters();
      // The same angle goes to the JPEG rotation, to FrameInfo and to the preview display
      // orientation.
      parameters.setRotation(orientation);
      this.camera.setParameters(parameters);
      this.camera.setDisplayOrientation(orientation);
      Size previewSize = parameters.getPreviewSize();
      int previewWidth = previewSize.width;
      int previewHeight = previewSize.height;
      // The preview's long side is placed along the view's long side. For example, a 1080x1920
      // portrait view with a 1920x1440 preview gets a 1440x1920 aspect ratio.
      boolean landscape = width > height;
      int textureWidth = landscape?Math.max(previewWidth, previewHeight):Math.min(previewWidth, previewHeight);
      int textureHeight = landscape?Math.min(previewWidth, previewHeight):Math.max(previewWidth, previewHeight);
      Log.i("CameraLegacy", "View width=" + width + "; view height=" + height);
      Log.i("CameraLegacy", "Preview width=" + textureWidth + "; preview height=" + textureHeight);
      this.textureView.setAspectRatio((int) ((float) textureWidth + 0.5F), (int) ((float) textureHeight + 0.5F));
   }

   @Override
   public boolean setFlashMode(int mode) {
      boolean result = false;
      // Applied only while open; otherwise nothing is stored and false is returned. Mode 1 turns
      // the flash on, and any other value turns it off.
      if(this.mState == STATE_OPEN) {
         this.flashMode = mode;
         result = this.flashMode != 1?this.flashlight.turnOffFlash(this.camera):this.flashlight.turnOnFlash(this.camera);
      }

      return result;
   }

   @Override
   public void focus() {
      // Switches the focus helper to auto mode and restarts focus. The callback captures only if a
      // picture is pending.
      this.focusHelper.auto(this.camera);
      this.safeCancelAutoFocus();
      this.safeAutoFocus();
   }

   @Override
   public PreviewCallbackHolder getPreviewCallbackHolder() throws IllegalStateException {
      if(this.camera == null) {
         throw new IllegalStateException("Camera is not ready");
      } else {
         // Each call creates a new source, which installs its own buffered preview callback on the
         // camera in place of any earlier one.
         return new CameraPreviewSource(this.camera);
      }
   }

   @Override
   public FrameInfo getFrameInfo() throws IllegalStateException {
      // Throws until a device is open. The returned FrameInfo is the shared instance updated by
      // setPreviewSize and configureDisplay.
      if(this.camera == null || this.frameInfo == null) {
         throw new IllegalStateException("Camera is not ready");
      }
      return this.frameInfo;
   }

   void openCamera() {
      String errorMsg = "Camera is not available.";

      try {
         // A RuntimeException's message replaces the default log text. Any failure leaves camera
         // null, and the failure message is posted.
         this.camera = Camera.open(this.cameraId);
      } catch (RuntimeException e) {
         errorMsg = e.getMessage();
         Log.e("CameraLegacy", errorMsg, e);
         this.camera = null;
      } catch (Exception e) {
         Log.e("CameraLegacy", errorMsg, e);
         this.camera = null;
      }

      // The outcome is posted to the main looper rather than handled here. onCameraOpened or
      // onCameraError therefore runs later, and is skipped if release() has closed the controller
      // in the meantime.
      if(this.camera != null) {
         this.cameraHandler.notifyOpened();
      } else {
         this.cameraHandler.notifyOpenFailed();
      }

   }

   void onCameraOpened() {
      Log.i("CameraLegacy", "Camera opened");

      try {
         // The state becomes open first because setFlashMode and setPreviewSize do nothing in any
         // other state.
         this.mState = STATE_OPEN;
         this.setFlashMode(this.flashMode);
         this.focusHelper.continuous(this.camera);
         this.configurePictureSize();
         // If the texture already exists, the surface is set up directly; otherwise
         // onSurfaceTextureAvailable in the listener installed next does it.
         if(this.textureView.isAvailable()) {
            this.setPreviewSurface(this.textureView.getSurfaceTexture(), this.textureView.getMeasuredWidth(), this.textureView.getMeasuredHeight());
         }

         this.textureView.setSurfaceTextureListener(this.surfaceListener);
         this.captureHandler.start();
      } catch (RuntimeException e) {
         Log.e("CameraLegacy", "Camera initialization error", e);
         this.onCameraError();
      }

   }

   void onCameraError() {
      // -1 matches no state constant, so open() may retry. The handler still processes messages,
      // since it skips only STATE_CLOSED.
      this.mState = -1;
      this.previewActive = false;
      this.cameraCallback.onError(-1);
   }

   void onPreviewStarted() {
      // Only the first frame after each startPreview logs the first-frame time and cancels focus.
      // Autofocus is left running when a picture is postponed.
      if(!this.previewAvailable) {
         this.timeLogger.logFirstFrameTime();
         Log.i("CameraLegacy", "Preview is available");
         if(!this.takePicturePostponed) {
            this.safeCancelAutoFocus();
         }
      }

      this.previewAvailable = true;
      // A postponed picture resumes only if it is still requested. The flag is cleared first so a
      // new postponement can set it again.
      if(this.takePicturePostponed) {
         Log.i("CameraLegacy", "Postponed take picture");
         this.takePicturePostponed = false;
         if(this.pictureRequested) {
            this.takePictureInternal();
         }
      }

   }

   @Override
   public void makePicture() {
      // Ignored unless the device is open.
      if(this.mState == STATE_OPEN) {
         this.timeLogger.startCaptureTimer();
         this.takePictureInternal();
      }

   }

   void takePictureNow() {
      try {
         this.camera.takePicture(this.shutterCallback, this.rawCallback, this.postviewCallback, this.jpegCallback);
         // Cleared only after takePicture is accepted. On failure it stays set and the error is
         // reported as -100.
         this.pictureRequested = false;
      } catch (RuntimeException e) {
         this.pictureInProgress = false;
         this.cameraCallback.onError(-100);
      }

   }

   @Override
   public void open() {
      this.timeLogger.open();
      // A negative id means the constructor found no back-facing camera, and the caller is told
      // the camera is closed. Calls made while opening or open are ignored.
      if(this.cameraId < 0) {
         Log.w("CameraLegacy", "Device haven\'t back-facing camera.");
         this.previewActive = false;
         this.cameraCallback.onCameraClosed();
      } else if(this.mState != STATE_OPENING && this.mState != STATE_OPEN) {
         Log.i("CameraLegacy", "Open camera device");
         this.mState = STATE_OPENING;
         this.cameraHandler.openCameraAsync();
      }
   }

   @Override
   public boolean isOpen() {
      // Reports true only while open and while the flash helper finds a usable flash on the
      // device.
      return this.mState == STATE_OPEN && this.flashlight.isFlashAvailable(this.camera);
   }

   @Override
   public void release() {
      // The state goes to closed first so any pending open or error message is ignored by
      // CameraHandler. The autofocus timeout and surface listener are removed before the device is
      // freed.
      this.mState = STATE_CLOSED;
      this.cameraHandler.removeCallbacks(this.autoFocusTimeout);
      this.textureView.setSurfaceTextureListener((TextureView.SurfaceTextureListener)null);
      if(this.camera != null) {
         Log.i("CameraLegacy", "Release camera device");
         this.camera.stopPreview();
         this.camera.release();
         this.camera = null;
      }

      this.captureHandler.reset();
      this.previewAvailable = false;
      this.pictureInProgress = false;
      this.previewActive = false;
   }

   void startPreview() {
      // Cleared so the next texture update counts as the first frame of this preview run.
      this.previewAvailable = false;
      this.camera.startPreview();
   }

   public CameraPreviewController(Context context, CameraCallbacks cameraCallback,
                                  unnamed.ShutterCallback shutterListener, AutoFitTextureView textureView, int flashMode) {
      this.mContext = context;
      this.cameraCallback = cameraCallback;
      this.shutterListener = shutterListener;
      this.textureView = textureView;
      this.flashMode = flashMode;
      // The camera id is fixed at construction, and open() fails at once if it is -1.
      this.cameraId = this.findBackFacingCamera();
      this.flashlight = new FlashlightController(this.mContext);
      this.focusHelper = new AutoFocusLegacy(this.mContext);
      this.cameraHandler = new CameraHandler();
      this.timeLogger = new CameraTimeLogger();
      this.captureHandler = new CaptureSessionLegacy(this);
   }

   /**
    * Carries open results to the main looper: 20000 means opened and -10000 means failed. Both are
    * dropped once the state is closed.
    */
   class CameraHandler implements Handler.Callback {
      private final Handler handler = new Handler(Looper.getMainLooper(), this);

      @Override
      public boolean handleMessage(Message msg) {
         switch(msg.what) {
         case 20000:
            if(CameraPreviewController.this.mState != STATE_CLOSED) {
               CameraPreviewController.this.onCameraOpened();
            }
            return true;
         case -10000:
            if(CameraPreviewController.this.mState != STATE_CLOSED) {
               CameraPreviewController.this.onCameraError();
            }
            return true;
         default:
            return false;
         }
      }

      public void openCameraAsync() {
         // Runs openCamera on the calling thread; only the notice of its result is deferred
         // through the handler.
         CameraPreviewController.this.openCamera();
      }

      public void notifyOpened() {
         this.handler.sendEmptyMessage(20000);
      }

      public void notifyOpenFailed() {
         this.handler.sendEmptyMessage(-10000);
      }

      public void postAction(Runnable action, long millis) {
         this.handler.postDelayed(action, millis);
      }

      public void removeCallbacks(Runnable action) {
         this.handler.removeCallbacks(action);
      }
   }
}
