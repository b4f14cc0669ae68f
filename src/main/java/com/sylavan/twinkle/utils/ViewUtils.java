/*
 * Written for this project: the twinkle library's ViewUtils has no file here. It finds a child view by id,
 * typed as the caller expects.
 */
package com.sylavan.twinkle.utils;

import android.support.annotation.NonNull;
import android.view.View;

public final class ViewUtils {

    @SuppressWarnings("unchecked")
    public static <V extends View> V findView(@NonNull View parent, int id) {
        return (V) parent.findViewById(id);
    }

    private ViewUtils() {
    }
}
