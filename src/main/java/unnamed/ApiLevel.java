/*
 * Tells which platform features the running API level has: a view's own transform matrix
 * (API 11) and start/end padding (API 17).
 */
package unnamed;

import android.os.Build;

public final class ApiLevel {
    public static boolean supportsViewMatrix() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB;
    }

    public static boolean supportsRelativePadding() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1;
    }

    private ApiLevel() {
    }
}
