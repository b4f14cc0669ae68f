/*
 * Recycles a bitmap once, leaving null or already-recycled bitmaps alone.
 */
package com.mitavik.mobile.textgrabber.app.util

import android.graphics.Bitmap

fun Bitmap?.safeRecycle() {
    if (this != null && !this.isRecycled) {
        this.recycle()
    }
}
