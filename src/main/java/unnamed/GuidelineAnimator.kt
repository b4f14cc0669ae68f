/*
 * Switches between card layouts by moving two card guidelines and a cross guideline inside a
 * ConstraintLayout, with optional animation. layoutCards must run first, because it stores the
 * indices, callback and layout that later calls read from lateinit fields. transformCardAnimated
 * computes offset, margin and bias for the requested state and card, applies them in a posted
 * runnable, and may then tell the callback to show the toolbar or to start or end editing a card.
 * getCurrentState reads the state back from the cross guideline.
 */
package unnamed

import android.annotation.SuppressLint
import android.content.Context
import android.support.constraint.ConstraintLayout
import android.support.constraint.ConstraintSet
import android.support.constraint.Guideline
import android.support.transition.TransitionManager
import android.view.View

/**
 * Drives cards transition.
 */
class GuidelineAnimator : CardTransformer{

    private val appContext: Context by lazy(AppContextProvider)
    private lateinit var callback : PageCallbacks
    private lateinit var crossGuideLine : Guideline
    private var originalPosition = -1
    private var translatedPosition = -1
    private lateinit var constraintLayout: ConstraintLayout

    companion object {

    }

    /**
     * Compute ratio that helps show all elements on top panel on small screens:
     *  result position of [crossGuideLine] should be equal following formula:
     *      bias in PERCENTS = ((screenHeight - mainContentTopGuide) / screenHeight) * 100.
     *
     *  Value 'mainContentTopGuide / screenHeight' shows what part from height of screen
     *  is fix top guideline for full extend elements in top half screen space.
     */
    private fun computeTranslationRatio(): Float {
        // Example: topSpacing 300 px and deviceHeight 2000 px give percentValue 15, ratio 0.15 and
        // a returned value of 0.85.
        val topSpacing = getDimenPx(R.dimen.main_empty_panel_height) +
                SystemUtils.getStatusBarHeight(appContext)
        val deviceHeight = DeviceHelper.getDeviceHeight(appContext)
        val percentValue = (topSpacing.toFloat() / (deviceHeight.toFloat() / 100))
        val ratioFloatValue = percentValue / 100
        return 1 - ratioFloatValue
    }

    @SuppressLint("RestrictedApi")
    private fun notifyCallback(cardIndex: Int, state: Int) {
        // The toolbar is shown in every state except 2, and a card is in editing only in
        // state 2.
        callback.setToolbarVisible(state != 2)
        notifyPanel(cardIndex, state == 2)
    }

    private fun computeBias(cardIndex: Int, state: Int) : Float{
        // In state 2, card 1 gets 0 and card 0 gets 1. State 0 with card 0 uses the screen-derived
        // ratio. Everything else gets 0.5, which getCurrentState reads as state 1.
        if ((state == 2) && (cardIndex == 1)) {
            return 0F

        } else if ((state == 2) && (cardIndex == 0)) {
            return 1F

        } else if ((state == 0) && (cardIndex == 0)) {
            // compute ratio for show all elements on any screen size

            return computeTranslationRatio()
        }

        return 0.5F
    }

    private fun computeOffset(state: Int, width: Int) : Int {
        // Small screens in state 2 get no offset. Large screens center the content when it fits:
        // width 1080 and required 720 give 180. Otherwise, including small screens in other
        // states, the scroll top padding is used.
        if ((state == 2) && (DeviceHelper.isSmallScreen())) {
            return 0
        }else if (!DeviceHelper.isSmallScreen()){
            val requiredOffsetDp = getDimenPx(R.dimen.constraint_width_offset)

            if (requiredOffsetDp <= width){
                return (width - requiredOffsetDp) / 2
            }
        }
        return getDimenPx(R.dimen.settings_scroll_top_padding)
    }

    private fun getDimenPx(resId: Int): Int {
        return appContext.resources.getDimensionPixelSize(resId)
    }

    private fun getEdgeMarginPx(state: Int) : Int {
        // Returns 0 on small screens in state 2; otherwise the top padding on small screens and
        // the card padding on larger ones.
        if ((state == 2) && (DeviceHelper.isSmallScreen())) {
            return 0
        }
        return getDimenPx(
                when {
                    DeviceHelper.isSmallScreen() -> R.dimen.settings_top_padding
                    else -> R.dimen.settings_card_padding
                })
    }

    private fun notifyPanel(panel: Int, enabled: Boolean) {
        if (panel == 0) {
            callback.setOriginalEditing(enabled)
        } else if (panel == 1) {
            callback.setTranslateEditing(enabled)
        }
    }

    private fun applyGuidelineConstraints(
            constraintSet: ConstraintSet,
            guideline: Int,
            offset: Int,
            margin: Int) {

        val left = offset

        // Only the translated guideline gets the bottom margin. Its top margin is the top padding
        // on large screens and the camera control margin on small ones. The original guideline
        // gets no top margin on small screens and the edge margin otherwise.
        val endSideMargin = if (guideline == translatedPosition) margin else 0
        val topMargin = when {
            (guideline == originalPosition) && DeviceHelper.isSmallScreen()
            -> 0
            guideline == translatedPosition
            -> when {
                   !DeviceHelper.isSmallScreen() -> getDimenPx(R.dimen.settings_top_padding)
                   else                        -> getDimenPx(R.dimen.camera_preview_control_bottom_margin)
                }
            else -> margin
        }

        // Anchors: 6 = start, 7 = end, 3 = top, 4 = bottom
        constraintSet.setMargin(guideline, 6, left)
        constraintSet.setMargin(guideline, 7, left)
        constraintSet.setMargin(guideline, 3, topMargin)
        constraintSet.setMargin(guideline, 4, endSideMargin)
    }

    override fun reset() {
        val constraintSet = ConstraintSet()
        constraintSet.clone(constraintLayout)

        // The transition begins before the new constraints are applied, so the change animates.
        TransitionManager.beginDelayedTransition(constraintLayout)

        // 1.0 matches the value computeBias gives card 0 in state 2.
        constraintSet.setGuidelinePercent(crossGuideLine.id, 1.0f)
        constraintSet.applyTo(constraintLayout)
    }

    override fun layoutCards(
            upperIndex: Int,
            lowerIndex: Int,
            constraintLayout: ConstraintLayout,
            callback: PageCallbacks,
            originalVerticalGL: Guideline,
            translateVerticalGL: Guideline,
            crossroadTranslateGL: Guideline,
            crossGuideLine: Guideline){

        originalPosition = upperIndex
        translatedPosition = lowerIndex
        this.callback = callback
        this.crossGuideLine = crossGuideLine
        this.constraintLayout = constraintLayout
    }

    override fun transformCardAnimated(
            cardIndex: Int,
            state: Int,
            animated: Boolean,
            notifyState: Int) {

        // Skipped only when state 1 is requested and getCurrentState already reports 1; other
        // requests always rerun.
        if (!((state == getCurrentState(-1)) && (state == 1))){
            val constraintSet = ConstraintSet()

            constraintLayout.post {
                val left = computeOffset(state, constraintLayout.width)
                val margin = getEdgeMarginPx(state)
                val bias = computeBias(cardIndex, state)
                constraintSet.clone(constraintLayout)
                if (animated) TransitionManager.beginDelayedTransition(constraintLayout)

                applyGuidelineConstraints(constraintSet, originalPosition, left, margin)
                applyGuidelineConstraints(constraintSet, translatedPosition, left, margin)
                constraintSet.setGuidelinePercent(crossGuideLine.id, bias)
                constraintSet.setVisibility(originalPosition, View.VISIBLE)
                constraintSet.setVisibility(translatedPosition, View.VISIBLE)
                constraintSet.applyTo(constraintLayout)

                // Only a notifyState of -1 triggers notifyCallback; any other value applies the
                // layout silently.
                if (notifyState == -1) notifyCallback(cardIndex, state)
            }
        }
    }

    override fun getCurrentState(cardIndex: Int): Int {
        val layoutParams = crossGuideLine.layoutParams as ConstraintLayout.LayoutParams

        // Only two states are reported: exactly 0.5 yields 1, and anything else, including state 0
        // ratios, yields 2.
        return if (layoutParams.guidePercent == 0.5F) {
            1
        } else {
            2
        }
    }

    override fun transformCard(cardIndex: Int, state: Int, notifyState: Int) {
        transformCardAnimated(cardIndex, state, true, notifyState)
    }
}
