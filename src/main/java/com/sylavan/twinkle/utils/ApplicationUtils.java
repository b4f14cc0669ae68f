/*
 * Written for this project: the twinkle library's ApplicationUtils has no file here. It tells which
 * platform version the app runs on.
 */
package com.sylavan.twinkle.utils;

import android.os.Build;

public final class ApplicationUtils {

    public static boolean hasMarshmallow() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
    }

    private ApplicationUtils() {
    }
}
