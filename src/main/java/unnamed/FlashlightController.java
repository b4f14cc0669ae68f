/*
 * Switches a legacy camera's flash through its parameters, preferring torch mode for "on", and
 * first checks whether the device has a usable flash. A change is refused with false when no flash
 * is found or when the parameters call throws.
 */
package unnamed;

import android.text.TextUtils;
import android.content.Context;
import android.hardware.Camera;
import android.util.Log;

import java.util.List;

public class FlashlightController {
   private final Context mContext;
   private boolean flashOn = false;

   private boolean setFlashMode(Camera camera, String mode) {
      // Each change rereads the parameters, so it starts from the device's current settings.
      if(this.isFlashAvailable(camera)) {
         try {
            Camera.Parameters parameters = camera.getParameters();
            parameters.setFlashMode(mode);
            camera.setParameters(parameters);
            return true;
         } catch (RuntimeException e) {
            Log.e("FlashlightLegacy", "Failed to set flashlight mode.", e);
            return false;
         }
      } else {
         Log.i("FlashlightLegacy", "Flashlight is not available.");
         return false;
      }
   }

   private boolean hasFlashMode(Camera camera, String mode) {
      if(camera == null) {
         return false;
      } else {
         List modes = camera.getParameters().getSupportedFlashModes();
         return modes != null && modes.contains(mode);
      }
   }

   public boolean turnOnFlash(Camera camera) {
      this.flashOn = true;
      // Torch keeps the light on continuously; "on" is the fallback when torch is not listed.
      String flashMode = this.hasFlashMode(camera, "torch")?"torch":"on";
      return this.setFlashMode(camera, flashMode);
   }

   public boolean turnOffFlash(Camera camera) {
      this.flashOn = false;
      return this.setFlashMode(camera, "off");
   }

   public boolean isFlashAvailable(Camera camera) {
      if(camera == null) {
         return false;
      } else {
         Camera.Parameters params = camera.getParameters();
         // A null or empty current flash mode means the device reports no flash.
         if(TextUtils.isEmpty(params.getFlashMode())) {
            return false;
         } else {
            // A device whose only supported mode is "off" has no usable flash
            List supportedModes = params.getSupportedFlashModes();
            // A null list, or one with several modes, leaves singleMode null, which counts as
            // available.
            String singleMode = supportedModes != null && supportedModes.size() == 1?(String)supportedModes.get(0):null;
            return !TextUtils.equals(singleMode, "off");
         }
      }
   }

   FlashlightController(Context context) {
      this.mContext = context;
   }
}
