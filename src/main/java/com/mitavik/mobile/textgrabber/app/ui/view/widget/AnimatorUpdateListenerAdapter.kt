/*
 * Adapts a lambda with a ValueAnimator receiver into an update listener that runs it on every
 * animation frame.
 */
package com.mitavik.mobile.textgrabber.app.ui.view.widget

import android.animation.ValueAnimator

internal class AnimatorUpdateListenerAdapter(private val action: ValueAnimator.() -> Unit) :
    ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animation: ValueAnimator) {
        // The updating animator becomes the lambda's receiver, so the action can read its current
        // values directly.
        action.invoke(animation)
    }
}
