package com.mitavik.mobile.gallery.ui.view.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.DrawableUtils;
import android.support.v7.widget.TintTypedArray;
import android.util.AttributeSet;
import android.widget.ProgressBar;

import kotlin.jvm.internal.DefaultConstructorMarker;

import unnamed.R;

/**
 * A ProgressBar that can tint its indeterminate drawable from XML attributes. The constructors
 * read an optional tint colour and mode, apply them as a colour filter, and always recycle the
 * attribute array.
 */
@SuppressLint({"RestrictedApi"})
public final class TintedProgressBar extends ProgressBar {
    public TintedProgressBar(Context context) {
        // Mask 6 makes attrs null and selects the default progressBarStyle.
        this(context, null, 0, 6, null);
    }

    public TintedProgressBar(Context context, AttributeSet attrs) {
        // Mask 4 keeps attrs and defaults only defStyleAttr.
        this(context, attrs, 0, 4, null);
    }

    public TintedProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TintTypedArray typedArray = TintTypedArray.obtainStyledAttributes(context, attrs, R.styleable.TintedProgressBar, defStyleAttr, 0);

        try {
            // Without a tint attribute the drawable is left untouched and the mode is never read.
            if (typedArray.hasValue(R.styleable.TintedProgressBar_indeterminateTint)) {
                int color = typedArray.getColor(R.styleable.TintedProgressBar_indeterminateTint, -1);
                // SRC_IN is passed as the fallback for an unset or unrecognised mode value.
                PorterDuff.Mode tintMode = DrawableUtils.parseTintMode(typedArray.getInt(R.styleable.TintedProgressBar_indeterminateTintMode, -1), PorterDuff.Mode.SRC_IN);
                Drawable indeterminateDrawable = this.getIndeterminateDrawable();
                if (indeterminateDrawable != null) {
                    // Only the indeterminate drawable is filtered; the determinate progress
                    // drawable keeps its own colours.
                    indeterminateDrawable.setColorFilter(new PorterDuffColorFilter(color, tintMode));
                }
            }
        } finally {
            // Recycled in finally so the array is returned even if reading an attribute throws.
            typedArray.recycle();
        }

    }

    // Kotlin default-arguments constructor: bits of mask mark the arguments that take their defaults.
    public TintedProgressBar(Context context, AttributeSet attrs, int defStyleAttr, int mask, DefaultConstructorMarker marker) {
        // The default style here is progressBarStyle rather than 0, unlike many view constructors.
        this(context, (mask & 2) != 0 ? null : attrs, (mask & 4) != 0 ? android.R.attr.progressBarStyle : defStyleAttr);
    }
}
