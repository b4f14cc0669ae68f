/*
 * Small Window and View helpers. One sets the status bar colour, but only when hasLolipop() is
 * true. The other two show or hide a View, differing in whether the hidden view keeps its layout
 * space.
 */
package com.mitavik.mobile.textgrabber.app.ui.manager

import android.annotation.SuppressLint
import android.view.View
import android.view.Window
import android.view.WindowManager

import com.mitavik.mobile.textgrabber.app.util.hasLolipop

/**
 * Установить цвет StatusBar
 * @param window - окно.
 * @param color - цвет.
 */
@SuppressLint("NewApi")
fun Window.setColor(window: Window, color: Int) {
    if (!hasLolipop()) {
        return
    }
    // statusBarColor only takes effect once the window draws the system bar backgrounds, so this
    // flag is set first.
    window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
    window.statusBarColor = color
}

/**
 * Установить видимость View
 * @param isEnabled - видимость.
 */
fun View.setVisible(isEnabled: Boolean) {
    // Hiding uses GONE, so the view also gives up its layout space. The visibility checks skip the
    // write when the state already matches.
    if (isEnabled && this.visibility != View.VISIBLE) {
        this.visibility = View.VISIBLE

    } else if (!isEnabled && this.visibility == View.VISIBLE) {
        this.visibility = View.GONE
    }
}

/**
 * Unlike setVisible, hiding here uses INVISIBLE, which keeps the view's layout space.
 */
fun View.setVisibleOrInvisible(visible: Boolean) {
    if (visible) {
        this.visibility = View.VISIBLE
    } else {
        this.visibility = View.INVISIBLE
    }
}
