/*
 * Shows a one-shot animated hint around a target view. The constructor lifts the target out of its
 * parent into the hint's ConstraintLayout at the given margins and sizes the circles from the
 * target. show() tints the circles and runs a fixed chain: intro fade-in, a 300 ms pause, a
 * two-pass pulse, another 300 ms pause, then a fade-out. Each stage is started from the previous
 * animator's end callback through the shared handler. hide() ends the chain at any point and puts
 * the target back into its original parent with its original layout params. It also sets
 * isDismissed, which every stage checks before starting.
 */
package unnamed

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.DrawableContainer
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.ShapeDrawable
import android.graphics.drawable.StateListDrawable
import android.os.Handler
import android.support.constraint.ConstraintLayout
import android.support.v4.view.animation.FastOutSlowInInterpolator
import android.support.v4.view.animation.LinearOutSlowInInterpolator
import android.support.v7.widget.ActionMenuView
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.view.ViewParent
import android.widget.ImageView
import android.widget.TextView

class HintOverlay(rootView: View, private val targetView: View, startMarginPixels: Int, topMarginPixels: Int, title: String, message: String) : PopupView {
    private val hintRootView: View
    private val hintIconView: View
    private val innerCircleView: View
    private val innerCirclePulseView: View
    private val outerCircleView: View
    private val titleView: View
    private val messageView: View
    /**
     * Only this view's layout params are used; they become the placement of the real target view
     * once it is moved into the hint root.
     */
    private val targetViewCopy: View

    /**
     * The cast needs the target's current params to be ActionMenuView.LayoutParams, otherwise
     * construction throws ClassCastException.
     */
    private val originalTargetViewLayoutParams: ActionMenuView.LayoutParams
    private val originalTargetViewParent: ViewParent?

    /**
     * Every animator is stored to be able to stop it when the hint is dismissed.
     */
    private var showAnimator: ValueAnimator? = null
    private var hideAnimator: ValueAnimator? = null
    private var pulseAnimator: ValueAnimator? = null

    /**
     * One-way flag set by hide(). Every animation stage and delayed start returns early once it is
     * true, so the chain cannot restart after dismissal.
     */
    private var isDismissed = false

    /**
     * The no-argument Handler binds to the looper of the constructing thread, so the 300 ms
     * delayed stage starts run there.
     */
    private val handler = Handler()

    init {
        hintRootView = rootView
        hintIconView = rootView.findViewById<View>(R.id.hintIcon)!!
        innerCircleView = rootView.findViewById<View>(R.id.hintInnerCircle)!!
        innerCirclePulseView = rootView.findViewById<View>(R.id.hintInnerCirclePulse)!!
        outerCircleView = rootView.findViewById<View>(R.id.hintOuterCircle)!!
        titleView = rootView.findViewById<View>(R.id.hintTitle)!!
        messageView = rootView.findViewById<View>(R.id.hintMessage)!!
        targetViewCopy = rootView.findViewById<View>(R.id.hintTargetViewCopy)!!

        // The original layout params and parent are saved to restore the target view on hide.
        originalTargetViewLayoutParams = targetView.layoutParams as ActionMenuView.LayoutParams
        originalTargetViewParent = targetView.parent

        // Set layout params of the animated views
        var params = hintIconView.layoutParams as ConstraintLayout.LayoutParams
        // The icon is anchored at the target's centre: for a 48x48 target with margins 16 and 100
        // it gets left 40, top 124 and width 24.
        params.leftMargin = targetView.width / 2 + startMarginPixels
        params.topMargin = targetView.height / 2 + topMarginPixels
        params.width = targetView.width / 2
        hintIconView.layoutParams = params

        var circleLayoutParams = innerCircleView.layoutParams
        // The circle is a square as large as the target's longer side, e.g. 48 for a 48x40 target.
        var circleSize = Math.max(targetView.width, targetView.height)
        circleLayoutParams.height = circleSize
        circleLayoutParams.width = circleSize
        innerCircleView.layoutParams = circleLayoutParams
        // Both circle views receive the same LayoutParams instance, so a later change to it
        // affects both.
        innerCirclePulseView.layoutParams = circleLayoutParams

        // Move target view to the new hint parent
        (targetView.parent as ViewGroup).removeView(targetView)
        (hintRootView as ConstraintLayout).addView(targetView)

        // Apply position of the target view on the hint
        params = targetViewCopy.layoutParams as ConstraintLayout.LayoutParams
        params.topMargin = topMarginPixels
        params.marginStart = startMarginPixels
        // The target takes the copy's params object itself, so it is laid out where the copy would
        // be, offset by the same margins used for the icon.
        targetView.layoutParams = params

        // Apply texts
        (titleView as TextView).text = title
        (messageView as TextView).text = message
    }

    private fun startIntroAnimation() {
        if (isDismissed) return

        showAnimator = createIntroAnimator()
        showAnimator?.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                super.onAnimationEnd(animation)
                // This also fires when hide() cancels showAnimator; the posted pulse start then
                // returns early on isDismissed.
                handler.postDelayed({
                    startPulseAnimation()
                }, 300)
            }
        })
        showAnimator?.start()
    }

    private fun startPulseAnimation() {
        if (isDismissed) return

        pulseAnimator = createPulseAnimator()
        pulseAnimator?.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                super.onAnimationEnd(animation)

                // The last frame leaves the ring at scale 2.1 and alpha 0; hiding it keeps it out
                // of the fade-out.
                innerCirclePulseView.visibility = View.INVISIBLE
                handler.postDelayed({
                    startFadeOutAnimation()
                }, 300)
            }
        })
        pulseAnimator?.start()
    }

    private fun startFadeOutAnimation() {
        if (isDismissed) return

        hideAnimator = createFadeOutAnimator()
        hideAnimator?.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                super.onAnimationEnd(animation)
                // A natural end of the fade-out dismisses the hint, so hide() runs even without an
                // outside call.
                hide()
            }
        })
        hideAnimator?.start()
    }

    private fun createIntroAnimator(): ValueAnimator {
        var animator = ValueAnimator.ofFloat(0f, 1f)
        animator.interpolator = FastOutSlowInInterpolator()
        animator.duration = 1000
        // With this delay the intro begins one second after show() and takes another second.
        animator.startDelay = 1000
        animator.addUpdateListener(createFadeUpdateListener())
        return animator
    }

    private fun createFadeOutAnimator(): ValueAnimator {
        var animator = ValueAnimator.ofFloat(1f, 0f)
        animator.interpolator = FastOutSlowInInterpolator()
        animator.duration = 1000
        animator.addUpdateListener(createFadeUpdateListener())
        return animator
    }

    private fun createPulseAnimator(): ValueAnimator {
        var animator = ValueAnimator.ofFloat(0f, 1f)
        animator.interpolator = LinearOutSlowInInterpolator()
        animator.duration = 1000
        // repeatCount 1 plays the 0-to-1 run twice, so the pulse lasts two seconds and its end
        // listener fires only after the second run.
        animator.repeatCount = 1

        animator.addUpdateListener { animation ->
            val value = animation.animatedValue as Float
            // The first half grows the ring from 1 to 1.1 at full alpha. The second half grows it
            // from 1.1 to 2.1 while alpha falls from 1 to 0. At value 0.75 the scale is 1.6 and
            // alpha 0.5.
            val pulseSize = if (value <= 0.5f) {
                1f + 0.1f * (value / 0.5f)
            } else {
                1.1f + 1f * ((value - 0.5f) / 0.5f)
            }
            val pulseAlpha = if (value <= 0.5f) {
                1f
            } else {
                1f - ((value - 0.5f) / 0.5f)
            }
            innerCirclePulseView.alpha = pulseAlpha
            innerCirclePulseView.scaleX = pulseSize
            innerCirclePulseView.scaleY = pulseSize
            innerCirclePulseView.visibility = View.VISIBLE
        }
        return animator
    }

    /**
     * Shared by the intro (0 to 1) and fade-out (1 to 0) animators, so the icon and circles fade
     * and scale in step with the animated value.
     */
    private fun createFadeUpdateListener(): ValueAnimator.AnimatorUpdateListener {
        return ValueAnimator.AnimatorUpdateListener { animation ->
            val value = animation.animatedValue as Float

            hintIconView.alpha = value
            innerCircleView.alpha = value
            innerCircleView.scaleX = value
            innerCircleView.scaleY = value
            outerCircleView.alpha = value
            outerCircleView.scaleX = value
            outerCircleView.scaleY = value

            // Text alpha stays 0 until the value passes 0.98, then ramps to 1 over the last 0.02:
            // at 0.99 it is 0.01 * 50 = 0.5. On fade-out the texts therefore vanish first.
            val textViewAlpha = (Math.max(value, 0.98f) - 0.98f) * 50
            titleView.alpha = textViewAlpha
            messageView.alpha = textViewAlpha

            // Setting visibility on each frame makes these views appear with the first frame of
            // either animator.
            hintIconView.visibility = View.VISIBLE
            innerCircleView.visibility = View.VISIBLE
            outerCircleView.visibility = View.VISIBLE
            titleView.visibility = View.VISIBLE
            messageView.visibility = View.VISIBLE
        }
    }

    /**
     * Helper method to tint the image drawable (of different types) with a theme attribute color
     */
    private fun tintView(view: View, themeAttr: Int) {
        val typedValue = TypedValue()
        // The colour of themeAttr is read through the view's context. getColor falls back to 0
        // when no colour is found, and recycle must come after that read.
        val styledAttributes = view.context.obtainStyledAttributes(typedValue.data,
                intArrayOf(themeAttr))
        val color = styledAttributes.getColor(0, 0)
        styledAttributes.recycle()

        // The view must be an ImageView. Drawables of types other than the four handled keep their
        // colour.
        val imageView = view as ImageView
        val drawable = imageView.getDrawable()
        when (drawable) {
            is ShapeDrawable -> drawable.getPaint().setColor(color)
            is GradientDrawable -> drawable.setColor(color)
            is ColorDrawable -> drawable.color = color
            is StateListDrawable -> {
                // Only the first child of the state list is tinted, and it must be a
                // GradientDrawable or the cast throws.
                var gradientDrawable = (drawable.constantState as DrawableContainer.DrawableContainerState).getChild(0) as GradientDrawable
                gradientDrawable.setColor(color)
            }
        }
    }

    override fun hide() {
        // Cancelling the running fade-out animator ends it, which calls hide() again
        if (isDismissed) return

        (hintRootView as ViewGroup).removeView(targetView)
        targetView.layoutParams = originalTargetViewLayoutParams
        (originalTargetViewParent as ViewGroup).addView(targetView)

        // The flag is set before the cancels below, so their end callbacks stop at the isDismissed
        // checks. Those callbacks post further stages or call hide(), and this keeps the target
        // from being moved twice.
        isDismissed = true
        showAnimator?.cancel()
        hideAnimator?.cancel()
        pulseAnimator?.cancel()

        // Every part, including the pulse ring, is hidden, leaving only the restored target view.
        titleView.visibility = View.INVISIBLE
        messageView.visibility = View.INVISIBLE
        hintIconView.visibility = View.INVISIBLE
        innerCircleView.visibility = View.INVISIBLE
        outerCircleView.visibility = View.INVISIBLE
        innerCirclePulseView.visibility = View.INVISIBLE
    }

    override fun show() {
        // Tinting comes before the intro so the circles show theme colours from their first frame;
        // the outer ring uses colorPrimaryDark.
        tintView(innerCircleView, R.attr.colorPrimary)
        tintView(innerCirclePulseView, R.attr.colorPrimary)
        tintView(outerCircleView, R.attr.colorPrimaryDark)

        startIntroAnimation()
    }
}
