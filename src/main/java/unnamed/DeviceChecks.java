package unnamed;

import android.os.Build;

/**
 * Device checks of the onboarding. Nothing in the sources names the devices that are left out, so a device
 * counts as unsupported only below the API level that the app's manifest asks for (minSdkVersion 21).
 */
public final class DeviceChecks {
    public static final boolean isUnsupportedDevice() {
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP;
    }
}
