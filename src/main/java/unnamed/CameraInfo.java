/*
 * Bundles a FrameInfo for the camera preview, an area-of-interest Rect and a PreviewCallbackHolder
 * so they can be handed to recognition as one argument, as RealtimeRecognitionInteractor.recognize
 * takes them. All three are set once in the constructor, and with no equals override two instances
 * match only when they are the same object.
 */
package unnamed;

import android.graphics.Rect;
import kotlin.jvm.internal.Intrinsics;

public final class CameraInfo {
   private final FrameInfo cameraPreviewInfo;
   private final Rect areaOfInterest;
   private final PreviewCallbackHolder rawDataProxy;

   public final FrameInfo getCameraPreviewInfo() {
      return this.cameraPreviewInfo;
   }

   public final Rect getAreaOfInterest() {
      return this.areaOfInterest;
   }

   public final PreviewCallbackHolder getRawDataProxy() {
      return this.rawDataProxy;
   }

   public CameraInfo(FrameInfo cameraPreviewInfo, Rect areaOfInterest, PreviewCallbackHolder rawDataProxy) {
      Intrinsics.checkParameterIsNotNull(cameraPreviewInfo, "cameraPreviewInfo");
      Intrinsics.checkParameterIsNotNull(areaOfInterest, "areaOfInterest");
      Intrinsics.checkParameterIsNotNull(rawDataProxy, "rawDataProxy");
      this.cameraPreviewInfo = cameraPreviewInfo;
      this.areaOfInterest = areaOfInterest;
      this.rawDataProxy = rawDataProxy;
   }
}
