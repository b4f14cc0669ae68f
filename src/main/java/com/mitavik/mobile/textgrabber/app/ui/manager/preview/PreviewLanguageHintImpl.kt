/*
 * Runs a one-shot hint animation over six views found under the root view. After a one-second
 * delay, the icon, the two circles and the text fade and scale in over one second. Then, 300 ms
 * later, a pulse circle grows and fades twice. Then, 300 ms later, everything reverses out over
 * one second and is hidden. Each stage starts the next from its animator's end listener through a
 * main-thread Handler, and each stage first checks isForceHided, the shared flag that forceHide
 * sets, so a cancel at any point stops the chain. A full run takes about 1000 + 1000 + 300 + 2000
 * + 300 + 1000 = 5600 ms.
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

class PreviewLanguageHintImpl(rootView: View) : PreviewLanguageHint {

    private val languagesIcon: View = rootView.findViewById(R.id.ocrLanguagesHintIcon)
    private val innerCircle: View = rootView.findViewById(R.id.ocrLanguagesHintInnerCircle)
    private val innerCirclePulse: View = rootView.findViewById(R.id.ocrLanguagesHintInnerCirclePulse)
    private val outerCircle: View = rootView.findViewById(com.mitavik.mobile.textgrabber.full.R.id.ocrLanguagesHintOuterCircle)
    private val titleText: View = rootView.findViewById(R.id.ocrLanguagesHintTitle)
    private val messageText: View = rootView.findViewById(R.id.ocrLanguagesHintMessage)

    /**
     * Each field holds the latest animator of its stage so forceHide can cancel whichever one is
     * running; each stays null until its stage first starts.
     */
    private var appearingAnimator: ValueAnimator? = null
    private var disappearingAnimator: ValueAnimator? = null
    private var pulseAnimator: ValueAnimator? = null

    /**
     * Handler() binds to the Looper of the thread that constructs it, so this class has to be
     * created on a thread with a Looper, normally the main thread, for the posted stages to run
     * there.
     */
    private val mainHandler: Handler = Handler()
    /**
     * Set by forceHide and never cleared here, so after a cancel or a completed run, later show()
     * calls start nothing.
     */
    private var isForceHided: Boolean = false

    override fun show() {
        showAppearing() //1. show !
    }

    /**
     * 애니메이션 2. appearing  !
     */
    private fun showAppearing() {
        // Skips the whole chain if forceHide was already called.
        if (!isForceHided) {
            appearingAnimator = createAppearingAnimator()
            appearingAnimator!!.addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator?) {
                    super.onAnimationEnd(animation)
                    // Cancelling an animator also fires onAnimationEnd, so this post still happens
                    // after forceHide; the flag check in showDoublePulse is what stops the chain
                    // in that case.
                    mainHandler.postDelayed({ showDoublePulse() }, 300)
                }
            })
            appearingAnimator!!.start()
        }
    }

    /**
     * 애니메이션 3. pulse ! : 파장같은 효과를 위해 두번 그려주는 모양이 더블 !
     */
    private fun showDoublePulse() {
        if (!isForceHided) {
            pulseAnimator = createPulseAnimator()
            pulseAnimator!!.addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator?) {
                    super.onAnimationEnd(animation)
                    // The pulse circle is hidden once both plays finish, before the other views
                    // fade out.
                    innerCirclePulse.visibility = View.INVISIBLE
                    mainHandler.postDelayed({ showDisappearing() }, 300)
                }
            })
            pulseAnimator!!.start()
        }
    }

    /**
     * 애니메이션 4. Disappearing !
     */
    internal fun showDisappearing() {
        if (!isForceHided) {
            disappearingAnimator = createDisappearingAnimator()
            disappearingAnimator!!.addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator?) {
                    super.onAnimationEnd(animation)
                    // Calling forceHide on natural completion hides every view and sets the flag,
                    // which ends the sequence for good.
                    forceHide()
                }
            })
            disappearingAnimator!!.start()
        }
    }

    /**
     * 1. CreateAppearingAnimator
     * appearingAnimator를 만들어서 반환한다.
     *
     * @return appearingAnimator
     */
    private fun createAppearingAnimator(): ValueAnimator {
        val valueAnimator = ValueAnimator.ofFloat(0f, 1f)
        valueAnimator.interpolator = LinearOutSlowInInterpolator()
        valueAnimator.duration = 1000
        // No update frames run during the first second after show(), so the views keep whatever
        // state they had until the values start changing.
        valueAnimator.startDelay = 1000
        valueAnimator.addUpdateListener(appearingAnimationUpdateListener)
        return valueAnimator
    }

    /**
     * 4. createDisappearingAnimator
     * appearing 리스너를 역방향(1 -> 0)으로 재생하는 disappearingAnimator를 만들어서 반환한다.
     */
    private fun createDisappearingAnimator(): ValueAnimator {
        // Feeds the same listener from 1 down to 0, so the circles shrink and fade while the text
        // fades out first, reaching 0 once the value drops to 0.5.
        val valueAnimator = ValueAnimator.ofFloat(1f, 0f)
        valueAnimator.interpolator = LinearOutSlowInInterpolator()
        valueAnimator.duration = 1000
        valueAnimator.addUpdateListener(appearingAnimationUpdateListener)
        return valueAnimator
    }

    /**
     * 3. createPulseAnimator
     */
    private fun createPulseAnimator(): ValueAnimator {
        val valueAnimator = ValueAnimator.ofFloat(0f, 1f)
        valueAnimator.interpolator = FastOutLinearInInterpolator()
        valueAnimator.duration = 1000
        // repeatCount 1 plays the 0-to-1 run twice, about 2000 ms in total, and onAnimationEnd
        // fires only after the second play; that second play is the double pulse.
        valueAnimator.repeatCount = 1
        valueAnimator.addUpdateListener(object : ValueAnimator.AnimatorUpdateListener {
            override fun onAnimationUpdate(valueAnimator: ValueAnimator) {
                val value = valueAnimator.animatedValue as Float
                var delta: Float
                val fraction: Float
                val scale: Float
                // In the first half, scale grows from 1.0 to 1.1 at full alpha. In the second
                // half, scale grows from 1.1 to 2.1 while alpha falls from 1 to 0. For example,
                // value 0.75 gives fraction 0.5, scale 1.6 and alpha 0.5.
                if (value <= 0.5f) {
                    delta = value - 0f
                    fraction = delta / 0.5f
                    scale = 1f + fraction * 0.1f
                    innerCirclePulse.setAlpha(1f)
                    innerCirclePulse.scaleX = scale
                    innerCirclePulse.scaleY = scale
                } else {
                    delta = value - 0.5f
                    fraction = delta / 0.5f
                    scale = 1f + 0.1f + fraction * 1f
                    delta = 1f - fraction * 1f
                    innerCirclePulse.setAlpha(delta)
                    innerCirclePulse.setScaleX(scale)
                    innerCirclePulse.setScaleY(scale)
                }
                // Set on every frame because the end listener and forceHide leave this view
                // INVISIBLE.
                innerCirclePulse.visibility = View.VISIBLE
            }
        })
        return valueAnimator
    }

    /**
     * 2. appearingAnimationUpdateListener
     * 값이 변경될 때마다 호출(called by a [ValueAnimator] when a new frame in the animation occurs)
     * 되는 리스너이다. 이를 상속받아서 onAnimationUpdate(ValueAnimator animation) 메소드를 구현하면 된다.
     *
     */
    private val appearingAnimationUpdateListener: ValueAnimator.AnimatorUpdateListener
        get() = object : ValueAnimator.AnimatorUpdateListener {
            // The getter builds a new listener on each access, so the appearing and disappearing
            // animators each get their own instance, both driving the same views.
            override fun onAnimationUpdate(valueAnimator: ValueAnimator) {
                val fraction = valueAnimator.animatedValue as Float
                languagesIcon.alpha = fraction
                innerCircle.alpha = fraction
                innerCircle.scaleX = fraction
                innerCircle.scaleY = fraction
                outerCircle.alpha = fraction
                outerCircle.scaleX = fraction
                outerCircle.scaleY = fraction
                // Text stays transparent while the value is below 0.5, then fades at twice the
                // rate. For example, 0.75 gives (0.75 - 0.5) * 2 = 0.5, and 1.0 gives 1.0.
                val textOpacity = (Math.max(fraction, 0.5f) - 0.5f) * 2
                titleText.alpha = textOpacity
                messageText.alpha = textOpacity
                languagesIcon.visibility = View.VISIBLE
                innerCircle.visibility = View.VISIBLE
                outerCircle.visibility = View.VISIBLE
                titleText.visibility = View.VISIBLE
                messageText.visibility = View.VISIBLE
            }
        }

    /**
     * 애니메이션 forcingHide 강제종료 !
     */
    override fun forceHide() {
        // Set first, so any stage callback fired by the cancels below, or already posted to
        // mainHandler, finds the flag and does nothing; posted callbacks are not removed, only
        // neutralised.
        isForceHided = true
        if (appearingAnimator != null) {
            appearingAnimator!!.cancel()
        }
        if (disappearingAnimator != null) {
            disappearingAnimator!!.cancel()
        }
        if (pulseAnimator != null) {
            pulseAnimator!!.cancel()
        }
        // All six views are hidden, including the pulse circle, whatever stage was running.
        languagesIcon.visibility = View.INVISIBLE
        innerCircle.visibility = View.INVISIBLE
        outerCircle.visibility = View.INVISIBLE
        titleText.visibility = View.INVISIBLE
        messageText.visibility = View.INVISIBLE
        innerCirclePulse.visibility = View.INVISIBLE
    }

}
