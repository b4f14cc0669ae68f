/*
 * Written for this project: the twinkle library's ViewUtils has no file here. It finds a child view by id,
 * typed as the caller expects, shows or hides a view (GONE when hidden), sets a view's elevation, and
 * tells whether views may draw into a hardware layer (always on the API levels this app runs on).
 */
package com.sylavan.twinkle.utils;

import android.support.annotation.NonNull;
import android.support.v4.view.ViewCompat;
import android.view.View;

public final class ViewUtils {

    @SuppressWarnings("unchecked")
    public static <V extends View> V findView(@NonNull View parent, int id) {
        return (V) parent.findViewById(id);
    }

    public static void setVisible(@NonNull View view, boolean visible) {
        view.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public static void setElevation(@NonNull View view, float elevation) {
        ViewCompat.setElevation(view, elevation);
    }

    public static boolean useHardwareLayer() {
        return true;
    }

    private ViewUtils() {
    }
}
