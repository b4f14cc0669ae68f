/*
 * Plays a one-time hint over six views in three stages: the icon, circles and text fade and scale
 * in, the inner ring pulses twice, then everything fades out and is hidden. Each stage starts the
 * next from its animator's end listener, 300 ms later through mainHandler. Every stage first
 * checks isForceHidden, so forceHide stops the chain even when a delayed post is still pending.
 * The flag is never cleared, and the last stage calls forceHide itself, so after one full run or
 * one forceHide, show does nothing for this instance.
 */
package com.mitavik.mobile.textgrabber.app.ui.manager.preview

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.os.Handler
import android.support.v4.view.animation.FastOutLinearInInterpolator
import android.support.v4.view.animation.LinearOutSlowInInterpolator
import android.view.View
import com.mitavik.mobile.textgrabber.app.R

/**
 * An utility class for showing pulsating hint for OCR languages: it appears, pulses twice
 * and then disappears.
 */
class PreviewLanguageHintShowerImpl(rootView: View) : PreviewLanguageHintShower {
    private val languagesIcon = rootView.findViewById<View>(R.id.ocrLanguagesHintIcon)
    private val innerCircle = rootView.findViewById<View>(R.id.ocrLanguagesHintInnerCircle)
    val innerCirclePulse = rootView.findViewById<View>(R.id.ocrLanguagesHintInnerCirclePulse)
    private val outerCircle = rootView.findViewById<View>(R.id.ocrLanguagesHintOuterCircle)
    private val titleText = rootView.findViewById<View>(R.id.ocrLanguagesHintTitle)
    private val messageText = rootView.findViewById<View>(R.id.ocrLanguagesHintMessage)

    private var appearingAnimator: ValueAnimator? = null
    private var disappearingAnimator: ValueAnimator? = null
    private var pulseAnimator: ValueAnimator? = null

    /**
     * Created without a looper, so it posts to the looper of the constructing thread, which must
     * therefore have one.
     */
    val mainHandler = Handler()
    private var isForceHidden = false

    override fun show() {
        showAppearing()
    }

    private fun showAppearing() {
        if (isForceHidden) {
            return
        }
        // A fresh animator is built for each run, and the field keeps it so forceHide can cancel
        // it.
        appearingAnimator = createAppearingAnimator()
        appearingAnimator?.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator?) {
                super.onAnimationEnd(animation)
                mainHandler.postDelayed({
                                            showDoublePulse()
                                        }, 300L)
            }
        })
        appearingAnimator?.start()
    }

    internal fun showDoublePulse() {
        if (isForceHidden) {
            return
        }
        pulseAnimator = createPulseAnimator()
        pulseAnimator?.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator?) {
                super.onAnimationEnd(animation)
                innerCirclePulse.visibility = View.INVISIBLE
                mainHandler.postDelayed({
                                            showDisappearing()
                                        }, 300L)
            }
        })
        pulseAnimator?.start()
    }

    internal fun showDisappearing() {
        if (isForceHidden) {
            return
        }
        disappearingAnimator = createDisappearingAnimator()
        disappearingAnimator?.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator?) {
                super.onAnimationEnd(animation)
                forceHide()
            }
        })
        disappearingAnimator?.start()
    }

    private fun createAppearingAnimator(): ValueAnimator {
        val animator = ValueAnimator.ofFloat(0f, 1f)
        animator.interpolator = LinearOutSlowInInterpolator()
        animator.duration = 1000
        // The hint waits 1000 ms before it starts to appear; the disappearing animator has no such
        // delay.
        animator.startDelay = 1000
        animator.addUpdateListener(getAppearingAnimationUpdateListener())
        return animator
    }
    private fun createDisappearingAnimator(): ValueAnimator {
        val animator = ValueAnimator.ofFloat(1f, 0f)
        animator.interpolator = LinearOutSlowInInterpolator()
        animator.duration = 1000
        animator.addUpdateListener(getAppearingAnimationUpdateListener())
        return animator
    }

    private fun createPulseAnimator(): ValueAnimator {
        val animator = ValueAnimator.ofFloat(0f, 1f)
        animator.interpolator = FastOutLinearInInterpolator()
        animator.duration = 1000
        // One repeat plays the 1000 ms cycle twice, which gives the double pulse.
        animator.repeatCount = 1

        animator.addUpdateListener { animation ->
            val animatedValue = animation.animatedValue as Float
            val scale: Float
            val alpha: Float
            // First half: the ring grows from scale 1 to 1.1 at full alpha; at a value of 0.25,
            // progress is 0.5 and scale is 1.05.
            if (animatedValue <= 0.5f) {
                val progress = animatedValue / 0.5f
                scale = 1f + 0.1f * progress
                alpha = 1f
                innerCirclePulse.alpha = alpha
                innerCirclePulse.scaleX = scale
                innerCirclePulse.scaleY = scale
            } else {
                // Second half: the ring grows from 1.1 to 2.1 while fading out; at 0.75, progress
                // is 0.5, scale is 1.6 and alpha is 0.5.
                val progress: Float = (animatedValue - 0.5f) / 0.5f
                scale = 1.1f + 1f * progress
                alpha = 1f - progress
                innerCirclePulse.alpha = alpha
                innerCirclePulse.scaleX = scale
                innerCirclePulse.scaleY = scale
            }

            innerCirclePulse.visibility = View.VISIBLE
        }

        return animator
    }

    private fun getAppearingAnimationUpdateListener(): ValueAnimator.AnimatorUpdateListener {
        return object : ValueAnimator.AnimatorUpdateListener {
            override fun onAnimationUpdate(animation: ValueAnimator) {
                val animatedValue = animation.animatedValue as Float
                languagesIcon.alpha = animatedValue
                innerCircle.alpha = animatedValue
                innerCircle.scaleX = animatedValue
                innerCircle.scaleY = animatedValue
                outerCircle.alpha = animatedValue
                outerCircle.scaleX = animatedValue
                outerCircle.scaleY = animatedValue
                // The text stays transparent while the value is 0.5 or less, then ramps to 1; at
                // 0.75 it is 0.5. Run from 1 to 0, the text is gone halfway through the fade-out.
                val textAlpha = (Math.max(animatedValue, 0.5f) - 0.5f) * 2
                titleText.alpha = textAlpha
                messageText.alpha = textAlpha

                languagesIcon.visibility = View.VISIBLE
                innerCircle.visibility = View.VISIBLE
                outerCircle.visibility = View.VISIBLE
                titleText.visibility = View.VISIBLE
                messageText.visibility = View.VISIBLE
            }
        }
    }

    override fun forceHide() {
        // The flag is set before cancelling because a cancelled animator still calls
        // onAnimationEnd, which would post the next stage; that stage then returns at its flag
        // check.
        isForceHidden = true
        appearingAnimator?.cancel()
        disappearingAnimator?.cancel()
        pulseAnimator?.cancel()
        languagesIcon.visibility = View.INVISIBLE
        innerCircle.visibility = View.INVISIBLE
        outerCircle.visibility = View.INVISIBLE
        titleText.visibility = View.INVISIBLE
        messageText.visibility = View.INVISIBLE
        innerCirclePulse.visibility = View.INVISIBLE
    }
}
