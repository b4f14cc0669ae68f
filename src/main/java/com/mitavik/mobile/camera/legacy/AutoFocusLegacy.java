/*
 * Switches a legacy android.hardware.Camera into continuous-picture or auto focus when the device
 * supports it. Each public mode method first checks that the requested mode is in the camera's
 * supported list. setFocusMode then checks for the system autofocus feature and that at least one
 * of the two modes is supported before writing the parameters back. Unsupported cases either do
 * nothing or only log a message.
 */
package com.mitavik.mobile.camera.legacy;

import android.content.Context;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.Log;

import java.util.List;

public class AutoFocusLegacy {
    private static final String TAG = "AutoFocusLegacy";

    private final Context mContext;

    public AutoFocusLegacy(@NonNull Context context) {
        mContext = context;
    }

    public void continuous(@NonNull Camera camera) {
        if (isFocusModeAvailable(camera, Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
            setFocusMode(camera, Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
        }
    }

    public void auto(@NonNull Camera camera) {
        if (isFocusModeAvailable(camera, Camera.Parameters.FOCUS_MODE_AUTO)) {
            setFocusMode(camera, Camera.Parameters.FOCUS_MODE_AUTO);
        }
    }

    private void setFocusMode(@NonNull Camera camera, @NonNull String focusMode) {
        // Parameters are read, changed and set again as a whole, because the camera applies only
        // what is passed to setParameters.
        if (hasAutoFocus(camera)) {
            Camera.Parameters parameters = camera.getParameters();
            parameters.setFocusMode(focusMode);
            camera.setParameters(parameters);
        } else {
            Log.i(TAG, "Focus modes are not supported.");
        }
    }

    public boolean hasAutoFocus(@NonNull Camera camera) {
        PackageManager pm = mContext.getPackageManager();
        // Without the system autofocus feature, the camera parameters are not queried at all.
        if (!pm.hasSystemFeature(PackageManager.FEATURE_CAMERA_AUTOFOCUS)) {
            return false;
        } else {
            Camera.Parameters parameters = camera.getParameters();
            List<String> focusModes = parameters.getSupportedFocusModes();
            // A null list of supported modes counts as having no autofocus.
            return focusModes != null && (focusModes.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE) || focusModes.contains(Camera.Parameters.FOCUS_MODE_AUTO));
        }
    }

    private boolean isFocusModeAvailable(@Nullable Camera camera, @NonNull String focusMode) {
        // A null camera yields false, so neither mode method touches the camera.
        if (camera == null) {
            return false;
        }

        List<String> supportedFocusModes = camera.getParameters().getSupportedFocusModes();
        boolean isContinuousModeSupported = supportedFocusModes != null && supportedFocusModes.contains(focusMode);

        return isContinuousModeSupported;
    }
}
