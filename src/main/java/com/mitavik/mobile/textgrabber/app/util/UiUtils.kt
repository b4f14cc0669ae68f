/*
 * Helpers for icons, compound drawables and dialog window sizing. Icons come from
 * AppCompatDrawableManager, which is declared to throw Resources.NotFoundException. The dialog
 * sizing overloads measure against the full system display metrics. On handsets they shrink the
 * window by an offset. On tablets they use a fixed width dimension and set the window's gravity to
 * the left.
 */
package com.mitavik.mobile.textgrabber.app.util

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.content.res.Resources
import android.graphics.drawable.Drawable
import android.os.Build
import android.support.annotation.DrawableRes
import android.support.v7.widget.AppCompatDrawableManager
import android.view.Gravity
import android.view.ViewGroup
import android.widget.TextView

import com.mitavik.mobile.textgrabber.app.R

@SuppressLint("RestrictedApi")
@Throws(Resources.NotFoundException::class)
fun Context.getDrawableIcon(@DrawableRes drawableRes: Int): Drawable =
    AppCompatDrawableManager.get().getDrawable(this, drawableRes)

fun TextView.setCompoundDrawableTop(top: Drawable) {
    // The other three current drawables are passed back unchanged, so only the top one is
    // replaced.
    val compoundDrawables = compoundDrawables
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
        setCompoundDrawablesWithIntrinsicBounds(compoundDrawables[0], top, compoundDrawables[2], compoundDrawables[3])
    } else {
        setCompoundDrawablesWithIntrinsicBounds(compoundDrawables[0], top, compoundDrawables[2], compoundDrawables[3])
    }
}

fun Dialog.changeSizeWindow() {
    // The same dimension is taken off the screen height, and off the width on handsets. Example: a
    // 1080x1920 display and a 48 px offset give a 1032x1872 handset window.
    val height = context.resources.getDimensionPixelSize(R.dimen.language_options_dialog_offset)
    val width = if (isHandset()) Resources.getSystem().displayMetrics.widthPixels - height
        else context.resources.getDimensionPixelSize(R.dimen.tablet_dialog_width)

    if (!isHandset()) window.setGravity(Gravity.LEFT)
    window.setLayout(width, Resources.getSystem().displayMetrics.heightPixels - height)
}
/**
 * On handsets the window is stretched to match its parent in both directions; on tablets the
 * layout is left unchanged.
 */
fun Dialog.changeSizeWindow(isFullscreen: Boolean) {
    if (isHandset()) {
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
    }
}

fun Dialog.changeSizeWindow(offset: Int) {
    // Here the caller gives the offset in pixels, and it is taken off the height on both handsets
    // and tablets.
    val height = Resources.getSystem().displayMetrics.heightPixels - offset
    val width = if (isHandset()) Resources.getSystem().displayMetrics.widthPixels - offset
        else context.resources.getDimensionPixelSize(R.dimen.tablet_dialog_width)

    if (!isHandset()) window.setGravity(Gravity.LEFT)
    window.setLayout(width, height)
}
