/*
 * Stores four rectangle edges, optionally copied from an Android Rect, and derives width and
 * height from them.
 */
package com.mitavik.mobile.textgrabber.app.interactor.recognize.ocr

import android.graphics.Rect

data class SafeRect(val left: Int = 0, val top: Int = 0, val right: Int = 0, val bottom: Int = 0) {
    constructor(rect: Rect) : this(rect.left, rect.top, rect.right, rect.bottom)

    /**
     * Not clamped, so left 10 and right 4 give a width of -6.
     */
    val width: Int
        get() = right - left

    val height: Int
        get() = bottom - top
}
