/*
 * Applies a single tint color to a drawable. On Lollipop and later it uses the platform tint, and
 * on older releases it wraps the drawable with DrawableCompat.
 */
package com.sylavan.twinkle.widget;

import android.graphics.drawable.Drawable;
import android.support.annotation.ColorInt;
import android.support.annotation.Nullable;
import android.support.v4.graphics.drawable.DrawableCompat;

import com.sylavan.twinkle.utils.ApplicationUtils;

public class MaterialDrawable {

    private MaterialDrawable() {
        //do nothing
    }

    @Nullable
    public static Drawable setTint(@Nullable Drawable drawable, @ColorInt int color) {
        if (drawable == null) {
            return null;
        }

        if (ApplicationUtils.hasLollipop()) {
            // mutate gives the drawable its own state, so the tint does not spread to other
            // drawables loaded from the same resource.
            drawable = drawable.mutate();
            drawable.setTint(color);
        } else {
            // The result may be a wrapper and not the argument, so callers must use the returned
            // drawable.
            drawable = DrawableCompat.wrap(drawable);
            DrawableCompat.setTint(drawable, color);
        }

        return drawable;
    }
}
