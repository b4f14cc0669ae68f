/*
 * Shows a one-time highlight around a view that lives in an ActionMenuView. Construction moves
 * that view into the ConstraintLayout root at the placeholder's position and sizes the icon and
 * circles from the view. show() chains animators through end listeners and 300 ms handler delays:
 * appear, pulse twice, disappear, then hide(). hide() returns the view to its original parent with
 * its original params. The dismissed flag that hide() sets stops every pending step, so hide() may
 * come at any point, or more than once.
 */
package com.mitavik.mobile.textgrabber.app.ui.manager.preview_ocr

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.DrawableContainer
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.ShapeDrawable
import android.graphics.drawable.StateListDrawable
import android.os.Handler
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.view.ViewParent
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.AttrRes
import androidx.appcompat.widget.ActionMenuView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.interpolator.view.animation.FastOutLinearInInterpolator
import androidx.interpolator.view.animation.LinearOutSlowInInterpolator
import com.mitavik.mobile.textgrabber.app.ui.manager.preview.PreviewLanguageHintShower
import com.mitavik.mobile.textgrabber.full.R

/**
 * The target must already be laid out, because its width and height size the icon and circles. Its
 * params must be ActionMenuView.LayoutParams, or the cast below throws.
 */
class HintShowerImpl(
    private val rootView: View, // it's constraint layout
    private val targetView: View,
    startMargin: Int,
    topMargin: Int,
    title: String,
    message: String
) : PreviewLanguageHintShower {

    /**
     * These views are internal rather than private so that AppearingAnimationUpdateListener can
     * set their alpha, scale and visibility.
     */
    internal val hintIcon: View = rootView.findViewById(R.id.hintIcon)
    internal val innerCircle: View = rootView.findViewById(R.id.hintInnerCircle)
    private val innerCirclePulse: View = rootView.findViewById(R.id.hintInnerCirclePulse)
    internal val outerCircle: View = rootView.findViewById(R.id.hintOuterCircle)
    internal val titleView: View = rootView.findViewById(R.id.hintTitle)
    internal val messageView: View = rootView.findViewById(R.id.hintMessage)
    private val targetViewCopy: View = rootView.findViewById(R.id.hintTargetViewCopy)
    /**
     * Captured while the target is still in its original parent, because property initializers run
     * before the init block moves it. hide() restores both values.
     */
    private val targetLayoutParams = (targetView.layoutParams as ActionMenuView.LayoutParams)
    private val targetParent: ViewParent? = targetView.parent
    private var appearingAnimator: ValueAnimator? = null
    private var disappearingAnimator: ValueAnimator? = null
    private var pulseAnimator: ValueAnimator? = null
    /**
     * hide() sets this once and nothing clears it. show() and every delayed step check it, so a
     * dismissed instance cannot restart.
     */
    private var dismissed = false
    /**
     * Handler() binds to the constructing thread's Looper, so the 300 ms gaps run on that thread.
     */
    private val handler = Handler()

    init {
        (hintIcon.layoutParams as ConstraintLayout.LayoutParams).apply {
            // The icon starts at the target's centre. With startMargin 100 and a 48 px wide
            // target, leftMargin is 124 and the icon is 24 px wide.
            leftMargin = startMargin + targetView.width / 2
            this.topMargin = topMargin + targetView.height / 2
            width = targetView.width / 2
        }.let { hintIcon.layoutParams = it }

        (innerCircle.layoutParams).apply {
            // Both circles are squares whose side is the target's larger dimension, so a 48 × 40
            // target gives 48 × 48. The also block sets the height to that same value.
            width = targetView.width.coerceAtLeast(targetView.height).also {
                height = targetView.width.coerceAtLeast(targetView.height)
            }
        }.let {
            // One params instance goes to both the circle and its pulse overlay, so the two always
            // share a size.
            innerCircle.layoutParams = it
            innerCirclePulse.layoutParams = it
        }

        (targetView.parent as ViewGroup).removeView(targetView)
        (rootView as ConstraintLayout).addView(targetView)

        (targetViewCopy.layoutParams as ConstraintLayout.LayoutParams).apply {
            // The target, now re-added to rootView, takes the placeholder's params instance with
            // the given margins. That places it exactly where the copy sits.
            this.topMargin = topMargin
            this.marginStart = startMargin
        }.let { targetView.layoutParams = it }

        (titleView as TextView).text = title
        (messageView as TextView).text = message
    }

    override fun show() {
        // applies the current theme's colors to the circles
        innerCircle.applyColor(R.attr.innerCircleColor)
        innerCirclePulse.applyColor(R.attr.innerCircleColor)
        outerCircle.applyColor(R.attr.outerCircleColor)

        // Colors are applied even on a dismissed instance; only the animations are skipped.
        if (dismissed) return
        // Appears over 1000 ms after a 1000 ms delay. The title and message only show near the end
        // of that run.
        appearingAnimator = ValueAnimator.ofFloat(0F, 1F).apply {
            interpolator = LinearOutSlowInInterpolator()
            duration = 1000
            startDelay = 1000
            addUpdateListener(AppearingAnimationUpdateListener(this@HintShowerImpl))
        }.apply {

            /**
             * Below code is responsible for animated inner circle pulse effect.
             */
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator?) {
                    super.onAnimationEnd(animation)
                    // Waits 300 ms after the appearance ends. If hide() runs during that gap, the
                    // pulse never starts.
                    handler.postDelayed({
                        if (!dismissed) {
                            pulseAnimator = ValueAnimator.ofFloat(0F, 1F).apply {
                                interpolator = FastOutLinearInInterpolator()
                                duration = 1000
                                // One repeat plays the pulse twice, 2000 ms in all, before the end
                                // listener runs.
                                repeatCount = 1
                                addUpdateListener(object : ValueAnimator.AnimatorUpdateListener {
                                    override fun onAnimationUpdate(animator: ValueAnimator) {
                                        val interpolatedValue = animator.animatedValue as Float
                                        when {
                                            // The first half grows the overlay from scale 1.0 to
                                            // 1.1 at full opacity. For example, 0.25 gives 0.25 /
                                            // 0.5 × 0.1 + 1 = 1.05.
                                            interpolatedValue <= 0.5F -> {
                                                with(interpolatedValue / 0.5F * 0.1F + 1F) {
                                                    innerCirclePulse.alpha = 1F
                                                    innerCirclePulse.scaleX = this
                                                    innerCirclePulse.scaleY = this
                                                }
                                            }
                                            else -> {
                                                // The second half rescales the value to 0..1, then
                                                // grows the overlay from 1.1 to 2.1 while fading it
                                                // out. For example, 0.75 becomes 0.5, giving scale
                                                // 1.6 and alpha 0.5.
                                                val normalizedInterpolatedValue =
                                                    (interpolatedValue - 0.5F) / 0.5F
                                                with(normalizedInterpolatedValue * 1.0F + 1.1F) {
                                                    innerCirclePulse.alpha =
                                                        1F - normalizedInterpolatedValue
                                                    innerCirclePulse.scaleX = this
                                                    innerCirclePulse.scaleY = this
                                                }
                                            }
                                        }
                                        innerCirclePulse.isVisible = true
                                    }
                                })
                            }.apply {
                                addListener(object : AnimatorListenerAdapter() {
                                    override fun onAnimationEnd(animation: Animator?) {
                                        super.onAnimationEnd(animation)
                                        // The last pulse frame leaves the overlay at alpha 0 but
                                        // visible, so it is hidden here.
                                        innerCirclePulse.visibility = View.INVISIBLE
                                        handler.postDelayed({
                                            if (!dismissed) {
                                                // Runs the shared update listener from 1 to 0. The
                                                // title and message vanish as soon as the value
                                                // drops below 0.98, while the circles shrink away.
                                                disappearingAnimator =
                                                    ValueAnimator.ofFloat(1F, 0F).apply {
                                                        interpolator = LinearOutSlowInInterpolator()
                                                        duration = 1000
                                                        addUpdateListener(
                                                            AppearingAnimationUpdateListener(
                                                                this@HintShowerImpl
                                                            )
                                                        )
                                                    }.apply {
                                                        addListener(object :
                                                            AnimatorListenerAdapter() {
                                                            override fun onAnimationEnd(animation: Animator?) {
                                                                super.onAnimationEnd(animation)
                                                                // Ending the disappearance restores the target
                                                                // through hide(). When hide() itself cancels this
                                                                // animator, the end callback calls hide() again,
                                                                // which returns at once.
                                                                hide()
                                                            }
                                                        })
                                                    }
                                                disappearingAnimator?.start()
                                            }
                                        }, 300)
                                    }
                                })
                            }
                            pulseAnimator?.start()
                        }
                    }, 300)
                }
            })
        }
        appearingAnimator?.start()
    }

    override fun hide() {
        if (dismissed) return
        (rootView as ViewGroup).removeView(targetView)
        // Restores the original params so the target lays out in its menu as before. addView
        // without an index appends the target as the parent's last child.
        targetView.layoutParams = targetLayoutParams
        (targetParent as ViewGroup).addView(targetView)
        // Must be set before the cancels below. ValueAnimator.cancel() calls onAnimationEnd, and
        // this flag makes those callbacks schedule nothing and makes their hide() call return.
        dismissed = true
        appearingAnimator?.cancel()
        disappearingAnimator?.cancel()
        pulseAnimator?.cancel()
        // Cancelled animators leave the views visible at their last alpha, so every hint view is
        // hidden explicitly.
        titleView.visibility = View.INVISIBLE
        messageView.visibility = View.INVISIBLE
        hintIcon.visibility = View.INVISIBLE
        innerCircle.visibility = View.INVISIBLE
        outerCircle.visibility = View.INVISIBLE
        innerCirclePulse.visibility = View.INVISIBLE
    }

    /**
     * Reads a theme color attribute and applies it to this view's drawable. The view must be an
     * ImageView. A missing attribute yields transparent, and a null drawable leaves the view
     * unchanged.
     */
    private fun View.applyColor(@AttrRes attr: Int) {
        val typedValue = TypedValue()
        val typedArray = context.obtainStyledAttributes(typedValue.data, intArrayOf(attr))
        val color = typedArray.getColor(0, Color.TRANSPARENT)
        typedArray.recycle()
        ((this as ImageView).drawable ?: return).apply {
            // Only these four drawable kinds are recolored, and any other kind is left as it is. A
            // StateListDrawable must have a GradientDrawable as its first child.
            when (this) {
                is ShapeDrawable -> paint.color = color
                is GradientDrawable -> setColor(color)
                is ColorDrawable -> this.color = color
                is StateListDrawable -> (constantState as DrawableContainer.DrawableContainerState)
                    .getChild(0)
                    .let { it as GradientDrawable }
                    .setColor(color)
            }
        }
    }
}
