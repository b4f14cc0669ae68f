/*
 * Switches the legacy camera's flash on or off by rewriting its Camera.Parameters. Turning it on
 * prefers torch mode and otherwise uses the regular on mode. The enabled flag records the last
 * requested state, even when setting the mode fails.
 */
package com.mitavik.mobile.camera.legacy;

import android.content.Context;
import android.hardware.Camera;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.Log;

import com.sylavan.twinkle.utils.TextUtilsExt;

import java.util.List;

@SuppressWarnings({"unused", "WeakerAccess", "deprecation"})
public class FlashlightLegacy {
    private static final String TAG = "FlashlightLegacy";

    private final Context mContext;
    private boolean mIsFlashlightEnabled = false;

    FlashlightLegacy(@NonNull final Context context) {
        mContext = context;
    }

    public boolean isFlashlightEnabled() {
        return mIsFlashlightEnabled;
    }

    /**
     * Turns on flashlight
     *
     * @param camera camera
     * @return true if flash mode was set
     */
    public boolean turnOn(@NonNull final Camera camera) {
        // Set before the attempt, so the flag reads true even if no flash is available or the mode
        // change throws.
        mIsFlashlightEnabled = true;
        if (isFlashModeAvailable(camera, Camera.Parameters.FLASH_MODE_TORCH)) {
            return setFlashMode(camera, Camera.Parameters.FLASH_MODE_TORCH);
        } else {
            return setFlashMode(camera, Camera.Parameters.FLASH_MODE_ON);
        }
    }

    /**
     * Turns off flashlight
     *
     * @param camera camera
     * @return true if flash mode was set
     */
    public boolean turnOff(@NonNull final Camera camera) {
        mIsFlashlightEnabled = false;
        return setFlashMode(camera, Camera.Parameters.FLASH_MODE_OFF);
    }

    // Any RuntimeException from reading or applying parameters is caught and reported as false.
    private boolean setFlashMode(@NonNull final Camera camera, @NonNull final String mode) {
        if (isAvailable(camera)) {
            try {
                Camera.Parameters parameters = camera.getParameters();
                parameters.setFlashMode(mode);
                camera.setParameters(parameters);
                return true;
            } catch (final RuntimeException e) {
                Log.e(TAG, "Failed to set flashlight mode.", e);
                return false;
            }
        } else {
            Log.i(TAG, "Flashlight is not available.");
            return false;
        }
    }

    // Returns false for a null camera or an empty current flash mode. It is also false when the
    // only supported mode is off. A null list or a list such as off and torch yields true.
    public boolean isAvailable(@Nullable final Camera camera) {
        if (camera == null) {
            return false;
        }
        Camera.Parameters parameters = camera.getParameters();
        if (TextUtilsExt.isEmpty(parameters.getFlashMode())) {
            return false;
        } else {
            List<String> flashModes = parameters.getSupportedFlashModes();
            //If there is only one value in the list, and its "off", assume no flash.
            String singleMode = flashModes != null && flashModes.size() == 1 ? flashModes.get(0) : null;
            return !TextUtilsExt.equals(singleMode, Camera.Parameters.FLASH_MODE_OFF);
        }
    }

    // A null supported-mode list counts as unsupported, so turnOn falls back to FLASH_MODE_ON.
    private boolean isFlashModeAvailable(@Nullable final Camera camera, @NonNull final String mode) {
        if (camera == null) {
            return false;
        }
        final List<String> supportedFlashModes = camera.getParameters().getSupportedFlashModes();
        return supportedFlashModes != null && supportedFlashModes.contains(mode);
    }
}
