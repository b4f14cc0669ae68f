/*
 * Lays out two note cards, identified by sourceId and translateId, inside one ConstraintLayout on
 * tablets by moving four guidelines and resetting card margins and constraints. bindViews must run
 * before anything else, because every other method reads the lateinit views and ids it stores.
 * transformCard turns a card type (0 or 1) and a state (0, 1 or 2) into guideline percents and
 * margins. It applies them through a cloned ConstraintSet, animated unless disabled, and then has
 * the callback switch that card's header action. getCurrentState and isTranslateCollapsed read the
 * layout back from guideline positions instead of from a stored field.
 */
package com.mitavik.mobile.textgrabber.app.ui.manager.note

import android.annotation.SuppressLint
import android.content.Context
import android.support.constraint.ConstraintLayout
import android.support.constraint.ConstraintSet
import android.support.constraint.Guideline
import android.support.transition.TransitionManager
import android.support.v7.widget.Toolbar
import android.view.View

import com.mitavik.mobile.textgrabber.app.App
import com.mitavik.mobile.textgrabber.app.R
import com.mitavik.mobile.textgrabber.app.ui.view.fragment.note.cards.NoteCardCallback
import com.mitavik.mobile.textgrabber.app.util.getActionBarHeight
import com.mitavik.mobile.textgrabber.app.util.getDeviceHeight
import com.mitavik.mobile.textgrabber.app.util.getDeviceWidth
import com.mitavik.mobile.textgrabber.app.util.getStatusBarHeight
import com.mitavik.mobile.textgrabber.app.util.isPortraitOrientation
import com.mitavik.mobile.textgrabber.app.util.Logger

class NoteCardProviderTabletImpl(private val context: Context) : NoteCardProvider {

    companion object {
        private const val TAG = "NoteCardProviderTabletImpl"
    }

    private lateinit var callback: NoteCardCallback
    /**
     * Stay -1 until bindViews stores the real view ids.
     */
    private var sourceId = -1
    private var translateId = -1

    /**
     * Reading any of these lateinit views before bindViews throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var constraintLayout: ConstraintLayout
    private lateinit var originalVerticalGL: Guideline
    private lateinit var translateVerticalGL: Guideline
    private lateinit var crossroadTranslateGL: Guideline
    private lateinit var crossGuideLine: Guideline

    override fun bindViews(
        sourceId: Int,
        translateId: Int,
        constraintLayout: ConstraintLayout,
        callback: NoteCardCallback,
        originalVerticalGL: Guideline,
        translateVerticalGL: Guideline,
        crossroadTranslateGL: Guideline,
        crossGuideLine: Guideline
    ) {
        this.sourceId = sourceId
        this.translateId = translateId
        this.callback = callback
        this.originalVerticalGL = originalVerticalGL
        this.translateVerticalGL = translateVerticalGL
        this.crossroadTranslateGL = crossroadTranslateGL
        this.crossGuideLine = crossGuideLine
        this.constraintLayout = constraintLayout
    }

    override fun transformCard(type: Long, state: Long, restoredState: Long) {
        transformCard(type, state, true, restoredState)
    }

    override fun transformCard(type: Long, state: Long, hasAnimation: Boolean, restoredState: Long) {
        Logger.d(TAG, "tablet transformCard: type: $state state: ${getCurrentState()}")
        // A same-state call is skipped only when restoring into state 1; every other call
        // reapplies the whole layout even if the state is unchanged.
        if (state == getCurrentState()) {
            if (state == 1L && restoredState != -1L) {
                return
            }
        }
        val constraintSet = ConstraintSet()
        // These defaults survive only where no branch overrides them. For example, state 2 with
        // type 0 keeps verticalPercent 0.2, and state 2 with type 1 keeps sourcePercent 0.96.
        var verticalPercent = 0.2f
        var sourcePercent = 0.96f
        val sideMargin = computeMargin(state)
        val vertMargin = computeVerticalMargin(state)
        // For state 2 with type 1 both percents are 0, for state 2 with type 0 both are 1, and for
        // state 0 with type 0 cross is 1 and crossroad is 0. Every other case gives 0.5, and state
        // 0 later forces translatePercent to 1 anyway.
        var translatePercent = computePercent(type, state)
        val crossRoadPercent = computeTranslatePercent(type, state)
        // Cloning first keeps every constraint this method does not touch; an empty set would wipe
        // the layout on applyTo.
        constraintSet.clone(constraintLayout)
        if (hasAnimation) {
            // Must run before applyTo so that the guideline and margin change is captured as an
            // animation.
            TransitionManager.beginDelayedTransition(constraintLayout)
        }
        when (state) {
            0L -> {
                sourcePercent = getCollapseVertPercent()
                verticalPercent = getCollapseVertPercent()
                // In landscape, state 0 chains the translate card's top to the source card's
                // bottom.
                if (!isPortraitOrientation()) {
                    constraintSet.clear(translateId, ConstraintSet.TOP)
                    constraintSet.connect(translateId, ConstraintSet.TOP, sourceId, ConstraintSet.BOTTOM, 0)
                }
                setMargin(constraintSet, sourceId, sideMargin, vert = vertMargin)
                setMargin(constraintSet, translateId, sideMargin, vert = vertMargin)
                translatePercent = 1f
            }

            2L -> {
                if (type == 0L) {
                    sourcePercent = 1f
                }
                if (type == 1L) {
                    verticalPercent = computeTranslateVerticalPercent()
                }
                setMargin(constraintSet, sourceId, sideMargin, vert = vertMargin)
            }

            // Split state: the source guideline goes to 1, the cross guideline to the middle, and
            // the vertical guideline drops below the toolbar height.
            1L -> {
                verticalPercent = computeTranslateVerticalPercent()
                sourcePercent = 1f
                translatePercent = 0.5f
                // In landscape the two cards share a top edge. The translate card gets side
                // margins on both ends and only a bottom margin, while the source card gets only a
                // start margin plus top and bottom margins.
                if (!isPortraitOrientation()) {
                    constraintSet.clear(translateId, ConstraintSet.TOP)
                    constraintSet.connect(translateId, ConstraintSet.TOP, sourceId, ConstraintSet.TOP, 0)
                    setMargin(constraintSet, translateId, sideMargin, end = sideMargin, vert = 0, top = 0, bottom = vertMargin)
                    setMargin(constraintSet, sourceId, 0, start = sideMargin, vert = 0, top = vertMargin, bottom = vertMargin)
                }
            }
        }
        constraintSet.setGuidelinePercent(originalVerticalGL.id, sourcePercent)
        constraintSet.setGuidelinePercent(translateVerticalGL.id, verticalPercent)
        constraintSet.setGuidelinePercent(crossroadTranslateGL.id, crossRoadPercent)
        constraintSet.setGuidelinePercent(crossGuideLine.id, translatePercent)
        // Both cards are forced visible in every state; collapsing is done by guideline position,
        // not by hiding views.
        constraintSet.setVisibility(sourceId, View.VISIBLE)
        constraintSet.setVisibility(translateId, View.VISIBLE)
        constraintSet.applyTo(constraintLayout)
        // Header actions change only on live transitions; a restored layout keeps whatever header
        // it already has.
        if (restoredState == -1L) {
            this.updateViews(type, state)
        }
    }

    /**
     * Only the original guideline moves to 1; the other guidelines and all margins stay as they
     * were.
     */
    override fun transformFullscreenEditOriginal() {
        val constraintSet = ConstraintSet()
        constraintSet.clone(constraintLayout)
        TransitionManager.beginDelayedTransition(constraintLayout)
        constraintSet.setGuidelinePercent(originalVerticalGL.id, 1f)
        constraintSet.applyTo(constraintLayout)
    }

    /**
     * Works out to actionBarHeight / deviceHeight. For example, a 112 px bar on a 1600 px screen
     * gives 112 / 16 / 100 = 0.07. It is 0 when the toolbar is hidden.
     */
    private  fun computeTranslateVerticalPercent(): Float {
        return if (isToolbarVisible()) {
            (getActionBarHeight(context) / ((getDeviceHeight(context) / 100f)) / 100f)
        } else 0f
    }

    /**
     * start and end default to horiz, and top and bottom default to vert, so passing only horiz
     * and vert gives symmetric margins.
     */
    private fun setMargin(constraintSet: ConstraintSet, index: Int, horiz: Int, start: Int = horiz, end: Int = horiz, vert: Int, top: Int = vert, bottom: Int = vert) {
        constraintSet.setMargin(index, ConstraintSet.START, start)
        constraintSet.setMargin(index, ConstraintSet.END, end)
        constraintSet.setMargin(index, ConstraintSet.TOP, top)
        constraintSet.setMargin(index, ConstraintSet.BOTTOM, bottom)
    }

    @SuppressLint("RestrictedApi")
    private fun updateViews(type: Long, state: Long) {
        // Only state 2 counts as fullscreen for the header; states 0 and 1 both pass false.
        this.morphingCardHeader(type, state == 2L)
    }

    private fun morphingCardHeader(type: Long, isFullscreen : Boolean) {
        // Types other than 0 and 1 leave both headers untouched.
        if (type == 0L) {
            callback.changeOriginalAction(isFullscreen)
        } else if (type == 1L) {
            callback.changeTranslateAction(isFullscreen)
        }
    }

    /**
     * Returns 1 - minHeight / deviceHeight, where minHeight is the card minimum plus the status
     * bar plus a top margin added only when the toolbar is hidden. For example, 400 px on a 1600
     * px screen gives 0.75. Height is read through App.appContext, not the bound context.
     */
    private fun getCollapseVertPercent(): Float {
        val topMargin = if (!isToolbarVisible()) context.resources.getDimensionPixelSize(R.dimen.content_material_16) else 0
        val minHeight = context.resources.getDimensionPixelSize(R.dimen.note_card_with_button_min_height) + getStatusBarHeight(context) + topMargin
        val deviceHeight = getDeviceHeight(App.appContext).toFloat()
        return (1f - (minHeight.toFloat() / (deviceHeight / 100f) / 100f))
    }

    private fun computeMargin(state: Long): Int {
        val horizontal_fullscreen: Int
        return if (state == 2L || state == 0L) {
            if (isToolbarVisible()) {
                context.resources.getDimensionPixelSize(R.dimen.text_working_fullscreen_tablet_margin)
            } else {
                val screenWidth = getDeviceWidth(context)
                // screenWidth / 100 is integer division, so 2000 and 2050 both give 20 * 31.25 =
                // 625. With an 800 px note width and 48 px padding, 2000 - (625 + 800 + 48) = 527,
                // which is then halved to 263.
                horizontal_fullscreen = screenWidth - ((screenWidth / 100 * 31.25f).toInt() + context.resources.getDimensionPixelSize(R.dimen.note_tablet_width_port) + context.resources.getDimensionPixelOffset(
                    R.dimen.content_material_24))
                // A non-positive leftover width falls back to the normal working margin instead of
                // going negative.
                if (horizontal_fullscreen > 0) {
                    horizontal_fullscreen / 2
                } else context.resources.getDimensionPixelSize(R.dimen.text_working_margin)
            }
        } else context.resources.getDimensionPixelSize(R.dimen.text_working_margin)
    }

    /**
     * Only state 2 uses the fullscreen vertical margin; states 0 and 1 share the normal one.
     */
    private fun computeVerticalMargin(state: Long): Int {
        return if (state == 2L) context.resources.getDimensionPixelSize(R.dimen.text_working_fullscreen_tablet__vert_margin) else context.resources.getDimensionPixelSize(R.dimen.text_working_vertical_margin)
    }


    override fun getCurrentState(restoredState: Long): Long {
        if (restoredState != -1L) return restoredState
        // The cross guideline sits in the middle only while both cards are shown
        return (crossGuideLine.layoutParams as ConstraintLayout.LayoutParams).guidePercent.let {
            // The exact float comparison works because transformCard writes exactly 0.5f. Any
            // other position, including 1, reads as 2, so this never returns 0.
            if (it == 0.5f) 1L else 2L
        }
    }

    override fun isTranslateCollapsed(): Boolean {
        // The collapse percent is recomputed here, so this matches only while the toolbar
        // visibility and device height are the same as when state 0 was applied.
        return (translateVerticalGL.layoutParams as ConstraintLayout.LayoutParams).guidePercent == getCollapseVertPercent()
    }

    /**
     * Looked up on each call from the bound layout; INVISIBLE and GONE both count as hidden.
     */
    private fun isToolbarVisible() = constraintLayout.findViewById<Toolbar>(com.mitavik.mobile.textgrabber.full.R.id.toolbarNote).visibility == View.VISIBLE


    /**
     * Feeds the cross guideline; it differs from computeTranslatePercent only for state 0 with
     * type 0, where this gives 1.
     */
    private fun computePercent(type : Long, state : Long):Float{
        if(state==2L && type==1L) return  0f
        if(state==2L && type==0L){
            return 1f
        }
        if(state==0L && type==0L){
            return 1f
        }
        return 0.5f
    }

    /**
     * Feeds the crossroad guideline; for state 0 with type 0 it gives 0, where computePercent
     * gives 1.
     */
    private fun computeTranslatePercent(type : Long, state : Long):Float{
        if(state==2L && type==1L) return  0f
        if(state==2L && type==0L){
            return 1f
        }
        if(state==0L && type==0L){
            return 0f
        }
        return 0.5f
    }
}
