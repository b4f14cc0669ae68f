/*
 * Holds mutable zoom and pan state: a scale factor starting at 1, a zoom flag, several points
 * starting at the origin, and a click point starting at (-1, -1).
 */
package com.mitavik.mobile.textgrabber.app.ui.view.activity.preview_ocr

import android.graphics.PointF

data class PositionValues(

    var scaleFactor: Float = 1f,

    var offset: PointF = PointF(),
    var center: PointF = PointF(),
    var previousCenter: PointF = PointF(),
    var isInZoom: Boolean = false,
    var actual: PointF = PointF(),
    var newCenter: PointF = PointF(),
    var anotherCenter: PointF = PointF(),

    val clickPoint: PointF = PointF(-1f, -1f)
)
