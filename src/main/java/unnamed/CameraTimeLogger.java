/*
 * Timestamps the stages of one capture with the wall clock and logs the gaps between them. The
 * controller calls startCaptureTimer, then the shutter, raw, postview and JPEG loggers in camera
 * order, and finally logFirstFrameTime when the preview resumes. Autofocus timing runs between its
 * own start and log calls. Each interval relies on the earlier timestamps having been set in this
 * order.
 */
package unnamed;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class CameraTimeLogger {
   private long captureStartTime;
   private long shutterTime;
   private long rawTime;
   private long postviewTime;
   private long jpegCallbackTime;
   private long autoFocusStartTime;
   private long autoFocusTime;
   private long shutterLag;
   private long shutterToDisplayTime;
   private long pictureDisplayedToJpegTime;
   private long jpegToFirstFrameTime;
   private static final String TAG;
   public static final CameraTimeLogger.Companion Companion = new CameraTimeLogger.Companion((DefaultConstructorMarker)null);

   public final void open() {
      // Clearing this keeps the first frame after opening from being measured against a JPEG from
      // an earlier session.
      jpegCallbackTime = 0L;
   }

   public final void logFirstFrameTime() {
      long frameTime = System.currentTimeMillis();
      // Only the first frame after a JPEG is measured; clearing the timestamp skips later frames.
      if(jpegCallbackTime != 0L) {
         jpegToFirstFrameTime = frameTime - jpegCallbackTime;
         Logger.debug(TAG, "mJpegCallbackToFirstFrameTime = " + jpegToFirstFrameTime + "ms");
         jpegCallbackTime = 0L;
      }
   }

   public final void startCaptureTimer() {
      captureStartTime = System.currentTimeMillis();
      // Reset so logJpegCallbackTime can tell whether a postview callback arrived for this
      // capture.
      postviewTime = 0L;
   }

   public final void startAutoFocusTimer() {
      autoFocusStartTime = System.currentTimeMillis();
   }

   public final void logAutoFocusTime() {
      autoFocusTime = System.currentTimeMillis() - autoFocusStartTime;
      Logger.debug(TAG, "mAutoFocusTime = " + autoFocusTime + "ms");
   }

   public final void logShutterLag() {
      shutterTime = System.currentTimeMillis();
      shutterLag = shutterTime - captureStartTime;
      Logger.debug(TAG, "mShutterLag = " + shutterLag + "ms");
   }

   public final void logRawCallbackTime() {
      rawTime = System.currentTimeMillis();
      Logger.debug(TAG, "mShutterToRawCallbackTime = " + (rawTime - shutterTime) + "ms");
   }

   public final void logPostviewCallbackTime() {
      postviewTime = System.currentTimeMillis();
      Logger.debug(TAG, "mShutterToPostViewCallbackTime = " + (postviewTime - shutterTime) + "ms");
   }

   public final void logJpegCallbackTime() {
      jpegCallbackTime = System.currentTimeMillis();
      long displayedTime;
      // The postview time marks when the picture was shown if it arrived, otherwise the raw time
      // is used. For example, shutter at 1000, no postview, raw at 1200 and JPEG at 1500 give 200
      // ms and 300 ms.
      if(postviewTime != 0L) {
         shutterToDisplayTime = postviewTime - shutterTime;
         displayedTime = postviewTime;
      } else {
         shutterToDisplayTime = rawTime - shutterTime;
         displayedTime = rawTime;
      }

      pictureDisplayedToJpegTime = jpegCallbackTime - displayedTime;
      Logger.debug(TAG, "mPictureDisplayedToJpegCallbackTime = " + pictureDisplayedToJpegTime + "ms");
   }

   static {
      TAG = "CameraTimeLogger";
   }

   /**
    * An empty holder with no members.
    */
   public static final class Companion {
      private Companion() {
      }

      public Companion(DefaultConstructorMarker marker) {
         this();
      }
   }
}
