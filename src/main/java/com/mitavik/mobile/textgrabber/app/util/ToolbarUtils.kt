/*
 * Returns the toolbar's first direct TextView child, taken as its title, or null when there is
 * none.
 */
package com.mitavik.mobile.textgrabber.app.util

import android.support.v7.widget.Toolbar
import android.widget.TextView

fun Toolbar.getTitleView(): TextView? {
    var title: TextView? = null
    for (i in 0 until childCount) {
        val child = getChildAt(i)
        if (child is TextView) {
            title = child
            break
        }
    }
    return title
}
