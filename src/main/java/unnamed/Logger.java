/*
 * A static wrapper around android.util.Log that drops every call until setEnabled(true) is called.
 * The flag is shared across the process and starts false.
 */
package unnamed;

import android.util.Log;

public class Logger {
    private static boolean enabled;

    public static void debug(String tag, String message) {
        if (enabled) {
            Log.d(tag, message);
        }
    }

    /**
     * Switches all tags and levels together; no level-based filtering is applied.
     */
    public static void setEnabled(boolean enabled) {
        Logger.enabled = enabled;
    }

    public static void error(String tag, String message) {
        if (enabled) {
            Log.e(tag, message);
        }
    }

    public static void error(String tag, String message, Throwable ex) {
        if (enabled) {
            Log.e(tag, message, ex);
        }
    }

    public static void info(String tag, String message) {
        if (enabled) {
            Log.i(tag, message);
        }
    }

    public static void warning(String tag, String message) {
        if (enabled) {
            Log.w(tag, message);
        }
    }

    public static void warning(String tag, String message, Throwable ex) {
        if (enabled) {
            Log.w(tag, message, ex);
        }
    }

}
