/*
 * Plays a one-shot hint animation as a chain: a fade-in after a 1 s delay, a 300 ms pause, a pulse
 * of the inner circle, another 300 ms pause, a fade-out, and finally hide(). Each step starts the
 * next from its end listener, and the pauses are posted through a Handler. Every step checks the
 * shared stopped flag first, so hide() breaks the chain even when a step is already posted.
 * stopped is never cleared, so once hide() has run, later show() calls start nothing.
 */
package unnamed

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.os.Handler
import android.support.v4.view.animation.FastOutSlowInInterpolator
import android.support.v4.view.animation.LinearOutSlowInInterpolator
import android.view.View

class LanguagesHintAnimator(rootView: View) : PopupView {

    private val hintIcon: View = rootView.findViewById<View>(R.id.ocrLanguagesHintIcon)!!
    private val innerCircle: View = rootView.findViewById<View>(R.id.ocrLanguagesHintInnerCircle)!!
    private val innerCirclePulse: View = rootView.findViewById<View>(R.id.ocrLanguagesHintInnerCirclePulse)!!
    private val outerCircle: View = rootView.findViewById<View>(R.id.ocrLanguagesHintOuterCircle)!!
    private val hintTitle: View = rootView.findViewById<View>(R.id.ocrLanguagesHintTitle)!!
    private val hintMessage: View = rootView.findViewById<View>(R.id.ocrLanguagesHintMessage)!!

    private var fadeInAnimator: ValueAnimator? = null
    private var pulseAnimator: ValueAnimator? = null
    private var fadeOutAnimator: ValueAnimator? = null

    private var stopped: Boolean = false

    /**
     * Created on the constructing thread's Looper, so the posted steps run on that thread.
     */
    private val handler = Handler()

    private fun startFadeIn() {
        if (stopped) return
        fadeInAnimator = createFadeInAnimator()
        // onAnimationEnd also fires when the animator is cancelled, so hide() still posts
        // startPulse, which the stopped check then ends.
        fadeInAnimator?.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                super.onAnimationEnd(animation)
                handler.postDelayed({ startPulse() }, 300)
            }
        })
        fadeInAnimator?.start()
    }

    private fun startPulse() {
        if (stopped) return
        pulseAnimator = createPulseAnimator()
        pulseAnimator?.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                super.onAnimationEnd(animation)
                // Hides the pulse circle before the pause so it does not stay on its last scaled,
                // faded frame.
                innerCirclePulse.visibility = View.INVISIBLE
                handler.postDelayed({ startFadeOut() }, 300)
            }
        })
        pulseAnimator?.start()
    }

    private fun startFadeOut() {
        if (stopped) return
        fadeOutAnimator = createFadeOutAnimator()
        fadeOutAnimator?.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                super.onAnimationEnd(animation)
                hide()
            }
        })
        fadeOutAnimator?.start()
    }

    private fun createFadeInAnimator(): ValueAnimator {
        val alphaAnimator = ValueAnimator.ofFloat(0f, 1f)
        alphaAnimator.interpolator = FastOutSlowInInterpolator()
        alphaAnimator.duration = 1000
        alphaAnimator.startDelay = 1000
        alphaAnimator.addUpdateListener(createFadeListener())
        return alphaAnimator
    }

    private fun createFadeOutAnimator(): ValueAnimator {
        val alphaAnimator = ValueAnimator.ofFloat(1f, 0f)
        alphaAnimator.interpolator = FastOutSlowInInterpolator()
        alphaAnimator.duration = 1000
        alphaAnimator.addUpdateListener(createFadeListener())
        return alphaAnimator
    }

    /**
     * repeatCount 1 plays the 1 s pulse twice, about 2 s in total.
     */
    private fun createPulseAnimator(): ValueAnimator {
        val alphaAnimator = ValueAnimator.ofFloat(0f, 1f)
        alphaAnimator.interpolator = LinearOutSlowInInterpolator()
        alphaAnimator.duration = 1000
        alphaAnimator.repeatCount = 1
        alphaAnimator.addUpdateListener(object : ValueAnimator.AnimatorUpdateListener {
            override fun onAnimationUpdate(animation: ValueAnimator) {
                val value = animation.animatedValue as Float
                val scale: Float
                val alpha: Float

                // The first half grows the pulse circle from 1.0 to 1.1 at full alpha; the second
                // half grows it to 2.1 while fading it to 0. Example: 0.75 gives scale 1.6 and
                // alpha 0.5.
                if (value <= 0.5f) {
                    scale = 1f + 0.1f * (value / 0.5f)
                    alpha = 1f
                    innerCirclePulse.alpha = alpha
                    innerCirclePulse.scaleX = scale
                    innerCirclePulse.scaleY = scale
                } else {
                    scale = 1.1f + (value - 0.5f) / 0.5f * 1f
                    alpha = 1f - (value - 0.5f) / 0.5f
                    innerCirclePulse.alpha = alpha
                    innerCirclePulse.scaleX = scale
                    innerCirclePulse.scaleY = scale
                }
                innerCirclePulse.visibility = View.VISIBLE
            }
        })
        return alphaAnimator
    }

    /**
     * Shared by fade-in and fade-out: the icon and both circles take the value as alpha, and the
     * circles also take it as scale, so they grow from nothing.
     */
    private fun createFadeListener(): ValueAnimator.AnimatorUpdateListener {
        return object : ValueAnimator.AnimatorUpdateListener {
            override fun onAnimationUpdate(animation: ValueAnimator) {
                val value = animation.animatedValue as Float

                hintIcon.alpha = value
                innerCircle.alpha = value
                innerCircle.scaleX = value
                innerCircle.scaleY = value
                outerCircle.alpha = value
                outerCircle.scaleX = value
                outerCircle.scaleY = value

                // Text shows only in the upper half of the range: 0.5 or less gives 0, 0.75 gives
                // 0.5 and 1.0 gives 1.0, so it appears late in the fade-in and goes early in the
                // fade-out.
                val textFadeValue = (value.coerceAtLeast(0.5F) - 0.5F) * 2
                hintTitle.alpha = textFadeValue
                hintMessage.alpha = textFadeValue

                hintIcon.visibility = View.VISIBLE
                innerCircle.visibility = View.VISIBLE
                outerCircle.visibility = View.VISIBLE
                hintTitle.visibility = View.VISIBLE
                hintMessage.visibility = View.VISIBLE
            }
        }
    }

    /**
     * stopped is set first so that the end callbacks fired by cancel() start no step; every view,
     * including the pulse circle, is then hidden.
     */
    override fun hide() {
        stopped = true
        fadeInAnimator?.cancel()
        fadeOutAnimator?.cancel()
        pulseAnimator?.cancel()
        hintIcon.visibility = View.INVISIBLE
        innerCircle.visibility = View.INVISIBLE
        outerCircle.visibility = View.INVISIBLE
        hintTitle.visibility = View.INVISIBLE
        hintMessage.visibility = View.INVISIBLE
        innerCirclePulse.visibility = View.INVISIBLE
    }

    override fun show() {
        startFadeIn()
    }
}
