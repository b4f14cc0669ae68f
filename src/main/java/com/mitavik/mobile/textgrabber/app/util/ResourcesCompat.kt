/*
 * Loads colors and drawables in a way that works across SDK levels. Newer calls that take the
 * context or its theme are used where the SDK level allows. Older levels use the deprecated calls
 * without a theme, or the support library's VectorDrawableCompat for vectors.
 */
package com.mitavik.mobile.textgrabber.app.util

import android.content.Context
import android.content.res.Resources
import android.graphics.drawable.Drawable
import android.os.Build
import android.support.annotation.ColorInt
import android.support.annotation.ColorRes
import android.support.annotation.DrawableRes
import android.support.graphics.drawable.VectorDrawableCompat

@ColorInt
fun Context.getColorCompat(@ColorRes colorRes: Int) =
    if (hasMarshmallow()) {
        getColor(colorRes)
    } else {
        @Suppress("DEPRECATION")
        resources.getColor(colorRes)
    }

fun Context.getDrawableCompat(@DrawableRes drawableResId: Int): Drawable =
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
        resources.getDrawable(drawableResId, theme)
    } else {
        @Suppress("DEPRECATION")
        resources.getDrawable(drawableResId)
    }

fun Context.getVectorDrawableCompat(@DrawableRes drawableResId: Int): Drawable =
    if (Build.VERSION.SDK_INT > 23) {
        resources.getDrawable(drawableResId, theme)
    } else {
        VectorDrawableCompat.create(resources, drawableResId, theme) ?: throw Resources.NotFoundException()
    }
