/*
 * Switches focus modes on a legacy android.hardware.Camera. Each enable method first checks that
 * the requested mode is in the camera's supported list. setFocusMode then checks hasAutoFocus, and
 * only after both checks pass does it write the mode back through setParameters. Unsupported modes
 * are skipped silently, and devices without autofocus are skipped with an info log.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageManager;
import android.hardware.Camera;

import java.util.List;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class AutoFocusLegacy {
    private static final String TAG;
    private final Context mContext;
    public static final AutoFocusLegacy.Companion Companion;

    public final void enableContinuousFocus(Camera camera) {
        Intrinsics.checkParameterIsNotNull(camera, "camera");
        // The string is the value of Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE. An
        // unsupported mode leaves the camera untouched and logs nothing.
        if (this.isFocusModeSupported(camera, "continuous-picture")) {
            this.setFocusMode(camera, "continuous-picture");
        }

    }

    public final void enableAutoFocus(Camera camera) {
        Intrinsics.checkParameterIsNotNull(camera, "camera");
        if (this.isFocusModeSupported(camera, "auto")) {
            this.setFocusMode(camera, "auto");
        }

    }

    public final boolean hasAutoFocus(Camera camera) {
        Intrinsics.checkParameterIsNotNull(camera, "camera");
        PackageManager pm = this.mContext.getPackageManager();
        boolean hasAutoFocus;
        // Requires both the autofocus system feature and at least one of the continuous-picture or
        // auto modes. A device that has the feature but lists only fixed focus returns false.
        if (pm.hasSystemFeature("android.hardware.camera.autofocus")) {
            Camera.Parameters params = camera.getParameters();
            Intrinsics.checkExpressionValueIsNotNull(params, "params");
            List<String> focusModeList = params.getSupportedFocusModes();
            boolean supported;
            if (focusModeList != null && (focusModeList.contains("continuous-picture") || focusModeList.contains("auto"))) {
                supported = true;
            } else {
                supported = false;
            }

            hasAutoFocus = supported;
        } else {
            hasAutoFocus = false;
        }

        return hasAutoFocus;
    }

    /**
     * A null camera counts as unsupported, and so does a null supported-mode list.
     */
    private final boolean isFocusModeSupported(Camera camera, String focusMode) {
        if (camera == null) {
            return false;
        } else {
            Camera.Parameters params = camera.getParameters();
            Intrinsics.checkExpressionValueIsNotNull(params, "params");
            List<String> focusModeList = params.getSupportedFocusModes();
            return focusModeList != null && focusModeList.contains(focusMode);
        }
    }

    private final void setFocusMode(Camera camera, String focusMode) {
        if (this.hasAutoFocus(camera)) {
            // The parameters are fetched again here, separately from the copies the checks read,
            // and must be passed to setParameters for the mode to take effect.
            // Camera.setParameters throws a RuntimeException if the camera rejects them.
            Camera.Parameters params = camera.getParameters();
            Intrinsics.checkExpressionValueIsNotNull(params, "params");
            params.setFocusMode(focusMode);
            camera.setParameters(params);
        } else {
            Logger.info(TAG, "Focus modes are not supported.");
        }

    }

    public AutoFocusLegacy(Context mContext) {
        Intrinsics.checkParameterIsNotNull(mContext, "mContext");
        this.mContext = mContext;
    }

    static {
        TAG = "AutoFocusLegacy";
        Companion = new AutoFocusLegacy.Companion((DefaultConstructorMarker)null);
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
