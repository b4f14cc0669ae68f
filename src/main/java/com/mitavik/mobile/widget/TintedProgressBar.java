/*
 * Progress bar whose indeterminate and determinate drawables are tinted with the theme's
 * colorAccent. The constructor reads the color once through styled attributes, using the given
 * default style, and then applyTint colors each drawable.
 */
package com.mitavik.mobile.widget;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ProgressBar;

import unnamed.ApiLevel;
import unnamed.AppResources;
import unnamed.StyledAttributes;

/**
 * A {@link ProgressBar} that tints its drawables with the accent color.
 */
public class TintedProgressBar extends ProgressBar {
    /**
     * Holds a single attribute, so the accent color sits at index 0 of the styled attributes.
     */
    private final static int[] ATTRS = new int[] {AppResources.attr.colorAccent};
    private final int tintColor;

    public TintedProgressBar(Context context) {
        this(context, null);
    }

    public TintedProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.progressBarStyle);
    }

    public TintedProgressBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        StyledAttributes typedArray = StyledAttributes.obtain(context, attrs, ATTRS, defStyle, 0);
        try {
            // Falls back to -1 when no accent color is resolved.
            tintColor = typedArray.getColor(0, -1);
        } finally {
            // Recycled in finally so the attributes are released even if reading the color throws.
            typedArray.recycle();
        }

        applyTint(getIndeterminateDrawable(), tintColor);
        applyTint(getProgressDrawable(), tintColor);
    }

    private static void applyTint(Drawable drawable, int tintColor) {
        // Skipped when the style supplies no drawable of that kind.
        if (drawable == null) {
            return;
        }

        if (ApiLevel.isLollipopOrHigher()) {
            drawable.setTint(tintColor);
        } else {
            // Drawable.setTint exists only from Lollipop on, so older platforms use an SRC_IN
            // color filter, which keeps the drawable's alpha shape and replaces its color.
            drawable.setColorFilter(tintColor, PorterDuff.Mode.SRC_IN);
        }
    }
}
