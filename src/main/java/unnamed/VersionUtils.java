/*
 * Reports whether the device runs Android API level 21 (Lollipop) or later.
 */
package unnamed;

import android.os.Build;

public final class VersionUtils {
    public static final boolean isLollipopOrLater() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
    }
}
