/*
 * Sets the hint's fade and scale on every frame from one animated float. The same listener serves
 * the appearing run (0 to 1) and the disappearing run (1 to 0). The icon and both circles follow
 * the value directly. The title and message only change over its last two percent.
 */
package com.mitavik.mobile.textgrabber.app.ui.manager.preview_ocr

import android.animation.ValueAnimator
import androidx.core.view.isVisible

/**
 * [ValueAnimator.AnimatorUpdateListener] that renders transition of the inner and
 * outer circles with hint icon and description.
 */
class AppearingAnimationUpdateListener(private val owner: HintShowerImpl) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animator: ValueAnimator) {
        val interpolatedValue = animator.animatedValue as Float
        owner.hintIcon.alpha = interpolatedValue
        owner.innerCircle.apply {
            alpha = interpolatedValue
            scaleX = interpolatedValue
            scaleY = interpolatedValue
        }
        owner.outerCircle.apply {
            alpha = interpolatedValue
            scaleX = interpolatedValue
            scaleY = interpolatedValue
        }
        // Maps 0.98..1 onto 0..1 and anything below 0.98 to 0. For example, 0.99 gives 0.01 × 50 =
        // 0.5, so the text is half opaque.
        val normalizedValue = (interpolatedValue.coerceAtLeast(0.98f) - 0.98f) * 50
        owner.titleView.alpha = normalizedValue
        owner.messageView.alpha = normalizedValue
        owner.hintIcon.isVisible = true
        owner.innerCircle.isVisible = true
        owner.outerCircle.isVisible = true
        owner.titleView.isVisible = true
        owner.messageView.isVisible = true
    }
}
