/*
 * Written for this project: the twinkle library's ApplicationUtils has no file here.
 */
package com.sylavan.twinkle.utils;

import android.os.Build;

/**
 * Checks of the platform version the app runs on.
 */
public final class ApplicationUtils {

    public static boolean hasJellyBeanMR2() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2;
    }

    public static boolean hasLollipop() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
    }

    public static boolean hasLollipopMR1() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1;
    }

    public static boolean hasMarshmallow() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
    }

    private ApplicationUtils() {
        //no instance
    }
}
