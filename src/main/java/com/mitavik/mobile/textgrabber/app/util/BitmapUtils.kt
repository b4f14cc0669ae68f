/*
 * Recycles a bitmap once, leaving null or already-recycled bitmaps alone.
 */
@file:JvmName("BitmapUtils")

package com.mitavik.mobile.textgrabber.app.util

import android.graphics.Bitmap

fun Bitmap?.safeRecycle() {
    if (this != null && !this.isRecycled) {
        this.recycle()
    }
}
