/*
 * An image button with a fixed flashlight background and an unscaled, centered icon. showEnabled
 * swaps between the on and off icons and can be called any number of times.
 */
package com.mitavik.mobile.textgrabber.app.ui.view.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageButton
import android.widget.ImageView

import com.mitavik.mobile.textgrabber.app.R
import com.mitavik.mobile.textgrabber.app.util.getVectorDrawableCompat

class FlashlightButton @JvmOverloads constructor(context: Context?, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : ImageButton(context, attrs, defStyleAttr) {

    init {
        initialize()
    }

    private fun initialize() {
        setBackgroundResource(R.drawable.camera_flashlight)
        scaleType = ImageView.ScaleType.CENTER
    }

    /**
     * Only the icon changes; the background set in initialize stays the same.
     */
    fun showEnabled(enabled: Boolean) {
        setImageDrawable(context.getVectorDrawableCompat(if (enabled) R.drawable.ic_flashlight_on else R.drawable.ic_flashlight_off))
    }

}
