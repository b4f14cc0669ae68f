/*
 * Drives the two-card page layout by rewriting guideline percentages, margins and card constraints
 * in a cloned ConstraintSet for three card states, and reports state changes to PageCallbacks.
 * layoutCards must run first, because it stores the layout, card ids, guidelines and callback that
 * every other method reads through lateinit fields. transformCardAnimated, reached directly or through
 * transformCard, picks margins, card height and four guideline fractions from the target and
 * previous state. It applies them in one pass and then notifies the callback unless a card stub is
 * given. getCurrentState infers the state back from the cross guideline's percent.
 */
package unnamed

import android.annotation.SuppressLint
import android.content.Context
import android.support.constraint.ConstraintLayout
import android.support.constraint.ConstraintSet
import android.support.constraint.Guideline
import android.support.transition.TransitionManager
import android.support.v7.widget.Toolbar
import android.view.View
import com.mitavik.mobile.textgrabber.app.App

class TabletNoteCardProvider(private val context: Context) : CardTransformer {

    companion object {
        // Card states passed as fromState / toState
        private const val VIEW_HINT_NONE = 0
        private const val VIEW_RECOGNITION_NONE = 1
        private const val VIEW_RECOGNITION_NARROW = 2

        /**
         * Guideline fractions of the parent's size; getCurrentState also compares against
         * TABLET_NARROW_MODE_CROSS_PERCENT, so changing it changes which state is reported.
         */
        private const val TABLET_TRANSLATE_VERTICAL_PERCENT = 0.2F
        private const val TABLET_ORIGINAL_VERTICAL_PERCENT = 1.0F
        private const val TABLET_FLASH_MODE_CROSS_PERCENT = 0.0f
        private const val TABLET_HINTS_MODE_CROSS_PERCENT = 1.0f
        private const val TABLET_NARROW_MODE_CROSS_PERCENT = 0.5f
        private const val TABLET_NARROW_MODE_CROSS_TRANSLATE_PERCENT = 0.5f
    }

    private lateinit var crossGuideLine: Guideline
    private lateinit var crossroadTranslateGL: Guideline
    private lateinit var constraintLayout: ConstraintLayout
    private lateinit var originalVerticalGL: Guideline
    private lateinit var translateVerticalGL: Guideline
    private lateinit var callback: PageCallbacks

    /**
     * Card view ids, -1 until layoutCards stores the real ones.
     */
    private var firstCardId: Int = -1
    private var secondCardId: Int = -1

    /**
     * Returns 1 minus the card's top offset as a fraction of device height, where the offset is
     * the card margin plus the status bar height, plus the main page top margin when the note
     * toolbar is hidden. Example: a 200 px offset on a 2000 px screen gives 200 / 20 / 100 = 0.1,
     * so the result is 0.9.
     */
    private fun calcOffsetPercent(): Float {
        var offset = 0
        if (!isToolbarNoteVisible()) {
            val mainPageMargins = context.resources.getDimensionPixelSize(R.dimen.main_page_margin_top)
            offset += mainPageMargins
        }

        val cardTopPx = context.resources.getDimensionPixelSize(R.dimen.page_card_button_size_card_margin_top) + SystemUtils.getStatusBarHeight(context) + offset
        return 1f - cardTopPx.toFloat() / (DeviceHelper.getDeviceHeight(App.getAppContext()).toFloat() / 100) / 100
    }

    /**
     * Returns the note toolbar's height as a fraction of device height, or 0 when the toolbar is
     * not visible; the share is computed as a percentage first and divided by 100 at the end.
     */
    private fun calcTranslatePercent(): Float {
        val offset = if (isToolbarNoteVisible()) {
            val toolbarHeight = SystemUtils.getActionBarHeight(context)
            val percent = DeviceHelper.getDeviceHeight(context) / 100f
            (toolbarHeight / percent).toFloat()
        } else {
            0f
        }

        return offset / 100
    }

    /**
     * Looks the toolbar up inside the stored layout, so it needs layoutCards to have run and the
     * layout to contain R.id.toolbarNote.
     */
    private fun isToolbarNoteVisible(): Boolean {
        val toolbar = constraintLayout.findViewById<Toolbar>(R.id.toolbarNote)!!
        val isVisible = toolbar.visibility == View.VISIBLE
        return isVisible
    }

    /**
     * Animates only the original guideline back to 1.0; the other guidelines and the card margins
     * keep their current values.
     */
    override fun reset() {
        val set = ConstraintSet()
        set.clone(constraintLayout)
        TransitionManager.beginDelayedTransition(constraintLayout)
        set.setGuidelinePercent(originalVerticalGL.id, TABLET_ORIGINAL_VERTICAL_PERCENT)
        set.applyTo(constraintLayout)
    }

    /**
     * Only stores the references; nothing is laid out until transformCard runs.
     */
    override fun layoutCards(firstCardId: Int, secondCardId: Int, constraintLayout: ConstraintLayout, callback: PageCallbacks, originalVerticalGL: Guideline, translateVerticalGL: Guideline, crossroadTranslateGL: Guideline, crossGuideLine: Guideline) {
        this.firstCardId = firstCardId
        this.secondCardId = secondCardId

        this.callback = callback
        this.originalVerticalGL = originalVerticalGL
        this.translateVerticalGL = translateVerticalGL
        this.crossroadTranslateGL = crossroadTranslateGL
        this.crossGuideLine = crossGuideLine
        this.constraintLayout = constraintLayout
    }

    override fun transformCardAnimated(fromState: Int, toState: Int, animate: Boolean, cardStub: Int) {
        Logger.debug("NoteCardProviderTabletImpl", "tablet transformCard: type: $toState state: ${getCurrentState(-1)}")

        // A repeated request is skipped only when it targets VIEW_RECOGNITION_NONE with a card
        // stub; every other repeat re-applies the constraints and may notify again.
        if (toState == getCurrentState(-1)) {
            if (toState == VIEW_RECOGNITION_NONE && cardStub != -1) {
                return
            }
        }

        val set = ConstraintSet()

        // Margins and height depend only on the target state, while the guideline fractions also
        // depend on the state the card comes from.
        val cardMargin = getCardMargin(toState)
        val cardHeight = getCardHeight(toState)

        var crossPercent = calcCrossGuideFraction(fromState, toState)
        var crossTranslatePercent = calcCrossTranslateFraction(fromState, toState)

        var originalPercent = 0.96f
        var translatePercent = TABLET_TRANSLATE_VERTICAL_PERCENT

        // Cloning the current constraints keeps every connection that this method does not touch.
        set.clone(constraintLayout)

        // The delayed transition must begin before applyTo, or the change snaps instead of
        // animating.
        if (animate) {
            TransitionManager.beginDelayedTransition(constraintLayout)
        }

        when (toState) {
            // Both vertical guidelines take the card-top fraction, and the cross guideline goes to
            // 1.0, replacing the value from calcCrossGuideFraction.
            VIEW_HINT_NONE -> {
                originalPercent = calcOffsetPercent()
                translatePercent = calcOffsetPercent()
                crossPercent = TABLET_HINTS_MODE_CROSS_PERCENT

                // Off tablets the second card is stacked directly under the first.
                if (!DeviceHelper.isTablet()) {
                    set.clear(secondCardId, ConstraintSet.TOP)
                    set.connect(secondCardId, ConstraintSet.TOP, firstCardId, ConstraintSet.BOTTOM, 0)
                }

                // All arguments are positional, so both cards get cardMargin on start and end and
                // cardHeight as their top and bottom margins.
                applyConstraints(set, firstCardId, cardMargin, cardMargin, cardMargin, cardHeight, cardHeight, cardHeight)
                applyConstraints(set, secondCardId, cardMargin, cardMargin, cardMargin, cardHeight, cardHeight, cardHeight)

            }
            VIEW_RECOGNITION_NONE -> {
                // The cross guideline is fixed at 0.5, the percent that getCurrentState maps back
                // to this state.
                translatePercent = calcTranslatePercent()
                originalPercent = TABLET_ORIGINAL_VERTICAL_PERCENT
                crossPercent = TABLET_NARROW_MODE_CROSS_PERCENT

                // Off tablets the second card's top is aligned with the first card's top; the
                // second gets side margins, top 0 and bottom cardHeight, and the first gets only a
                // start margin with cardHeight above and below.
                if (!DeviceHelper.isTablet()) {
                    set.clear(secondCardId, ConstraintSet.TOP)
                    set.connect(secondCardId, ConstraintSet.TOP, firstCardId, ConstraintSet.TOP, 0)
                    applyConstraints(set, secondCardId, cardMargin, cardMargin, cardMargin, 0, 0, cardHeight)
                    applyConstraints(set, firstCardId, 0, cardMargin, 0, 0, cardHeight, cardHeight)
                }
            }
            VIEW_RECOGNITION_NARROW -> {
                // Only this branch keeps the fractions from calcCrossGuideFraction and
                // calcCrossTranslateFraction; coming from hints the original guideline goes to
                // 1.0, otherwise to 0.96.
                when (fromState) {
                    VIEW_HINT_NONE -> {
                        translatePercent = TABLET_TRANSLATE_VERTICAL_PERCENT
                        originalPercent = TABLET_ORIGINAL_VERTICAL_PERCENT
                    }
                    VIEW_RECOGNITION_NONE -> {
                        translatePercent = calcTranslatePercent()
                        originalPercent = 0.96f
                    }
                    else -> {
                        translatePercent = TABLET_TRANSLATE_VERTICAL_PERCENT
                        originalPercent = 0.96f
                    }
                }

                // Only the first card's margins change here; the second card keeps its cloned
                // margins.
                applyConstraints(set, firstCardId, cardMargin, cardMargin, cardMargin, cardHeight, cardHeight, cardHeight)
            }
        }

        // A target outside the three states arrives here with original 0.96, translate 0.2, the
        // computed cross fractions and no margin changes.
        set.setGuidelinePercent(originalVerticalGL.id, originalPercent)
        set.setGuidelinePercent(translateVerticalGL.id, translatePercent)
        set.setGuidelinePercent(crossroadTranslateGL.id, crossTranslatePercent)
        set.setGuidelinePercent(crossGuideLine.id, crossPercent)
        // Both cards are made visible whatever the state.
        set.setVisibility(firstCardId, View.VISIBLE)
        set.setVisibility(secondCardId, View.VISIBLE)
        set.applyTo(constraintLayout)

        // When a card stub is given, the callback is not notified.
        if (cardStub == -1) {
            notifyCallback(fromState, toState)
        }
    }

    // Start/end margins default to margin, top/bottom margins default to verticalMargin
    private fun applyConstraints(set: ConstraintSet, viewId: Int, margin: Int, startMargin: Int = margin, endMargin: Int = margin, verticalMargin: Int, topMargin: Int = verticalMargin, bottomMargin: Int = verticalMargin) {
        set.setMargin(viewId, ConstraintSet.START, startMargin)
        set.setMargin(viewId, ConstraintSet.END, endMargin)
        set.setMargin(viewId, ConstraintSet.TOP, topMargin)
        set.setMargin(viewId, ConstraintSet.BOTTOM, bottomMargin)
    }

    /**
     * The flag is true only when moving into VIEW_RECOGNITION_NARROW; dispatchCallback decides
     * which setter receives it.
     */
    @SuppressLint("RestrictedApi")
    private fun notifyCallback(fromState: Int, toState: Int) {
        val flashModeEnabled = toState == VIEW_RECOGNITION_NARROW
        dispatchCallback(fromState, flashModeEnabled)
    }

    /**
     * NONE to NARROW gives 0.0, HINT to NARROW gives 1.0, HINT to HINT gives 1.0, and anything
     * else gives 0.5; for HINT and NONE targets transformCard overwrites the result.
     */
    private fun calcCrossGuideFraction(fromState: Int, toState: Int): Float {
        return when {
            toState == VIEW_RECOGNITION_NARROW && fromState == VIEW_RECOGNITION_NONE -> TABLET_FLASH_MODE_CROSS_PERCENT
            toState == VIEW_RECOGNITION_NARROW && fromState == VIEW_HINT_NONE -> TABLET_HINTS_MODE_CROSS_PERCENT
            toState == VIEW_HINT_NONE && fromState == VIEW_HINT_NONE -> TABLET_HINTS_MODE_CROSS_PERCENT
            else -> TABLET_NARROW_MODE_CROSS_PERCENT
        }
    }

    /**
     * Uses the same pairs as calcCrossGuideFraction, except that HINT to HINT gives 0.0; every
     * other pair gives 0.5.
     */
    private fun calcCrossTranslateFraction(fromState: Int, toState: Int): Float {
        return when {
            toState == VIEW_RECOGNITION_NARROW && fromState == VIEW_RECOGNITION_NONE -> TABLET_FLASH_MODE_CROSS_PERCENT
            toState == VIEW_RECOGNITION_NARROW && fromState == VIEW_HINT_NONE -> TABLET_HINTS_MODE_CROSS_PERCENT
            toState == VIEW_HINT_NONE && fromState == VIEW_HINT_NONE -> TABLET_FLASH_MODE_CROSS_PERCENT
            else -> TABLET_NARROW_MODE_CROSS_TRANSLATE_PERCENT
        }
    }

    /**
     * NARROW uses the full card height; the hint and none states use the hint card height.
     */
    private fun getCardHeight(targetState: Int): Int {
        return when (targetState) {
            VIEW_RECOGNITION_NARROW -> context.resources.getDimensionPixelSize(R.dimen.page_card_dims_height)
            else -> context.resources.getDimensionPixelSize(R.dimen.page_hint_card_height)
        }
    }

    private fun getCardMargin(targetState: Int): Int {
        var cardMargin = when (targetState) {
            VIEW_HINT_NONE, VIEW_RECOGNITION_NARROW -> {
                // With the toolbar shown, a fixed resource margin is used. Otherwise the padding
                // is the width minus 31.25% of the width, the main margins and the toolbar height.
                // Example: 1600 px wide with 64 px margins and a 112 px toolbar gives 1600 - (500
                // + 64 + 112) = 924, so each side gets 462 px.
                if (isToolbarNoteVisible()) {
                    R.dimen.page_card_margin_left_right_with_toolbar
                } else {
                    val pageWidth = DeviceHelper.getDeviceWidth(context)
                    val percentOfPage = pageWidth / 100 * 31.25f

                    val mainMargins = context.resources.getDimensionPixelSize(R.dimen.main_page_margin_left_right)
                    val toolbar = context.resources.getDimensionPixelOffset(R.dimen.toolbar_height)
                    val padding = pageWidth - (percentOfPage.toInt() + mainMargins + toolbar)
                    if (padding > 0) {
                        // Returns pixels directly, skipping the resource lookup at the end; zero
                        // or negative padding falls back to the default resource margin.
                        return padding / 2
                    }
                    R.dimen.page_card_margin_left_right
                }
            }
            else -> R.dimen.page_card_margin_left_right
        }
        return context.resources.getDimensionPixelSize(cardMargin)
    }

    /**
     * Routes by the previous state: from NONE the flag goes to setTranslateEditing, from HINT it goes
     * to setOriginalEditing, and from NARROW nothing is called.
     */
    private fun dispatchCallback(fromState: Int, flashModeEnabled: Boolean) {
        when {
            fromState == VIEW_RECOGNITION_NONE -> callback.setTranslateEditing(flashModeEnabled)
            fromState == VIEW_HINT_NONE -> callback.setOriginalEditing(flashModeEnabled)
        }
    }

    /**
     * Any stub other than -1 is returned unchanged as the state. Otherwise exactly 0.5 on the
     * cross guideline means VIEW_RECOGNITION_NONE, and any other percent, including the hint
     * state's 1.0, reads as VIEW_RECOGNITION_NARROW.
     */
    override fun getCurrentState(cardStub: Int): Int = if (cardStub != -1) {
        cardStub
    } else {
        val percent = (crossGuideLine.layoutParams as ConstraintLayout.LayoutParams).guidePercent
        if (percent == TABLET_NARROW_MODE_CROSS_PERCENT)
            VIEW_RECOGNITION_NONE else VIEW_RECOGNITION_NARROW
    }

    /**
     * Same as transformCardAnimated, with animation always on.
     */
    override fun transformCard(fromState: Int, toState: Int, cardStub: Int) {
        transformCardAnimated(fromState, toState, true, cardStub)
    }
}
