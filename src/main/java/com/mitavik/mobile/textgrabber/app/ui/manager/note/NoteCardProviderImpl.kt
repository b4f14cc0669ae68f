/*
 * Lays out two note cards, a source card and a translate card, inside one ConstraintLayout by
 * moving a shared guideline and resetting card margins. bindViews stores the layout, the card ids,
 * the guideline and the callback, and must run before any other method because those fields are
 * lateinit. transformCard computes margins and a guideline percent for a card type (0 for source,
 * 1 for translate) and a state (0 collapsed, 1 half, 2 fullscreen). It then applies them as a
 * ConstraintSet, animated by default. Unless a state is being restored, it also tells the callback
 * to update the toolbar and the card header.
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
import android.view.ViewGroup

import com.mitavik.mobile.textgrabber.app.App
import com.mitavik.mobile.textgrabber.app.R
import com.mitavik.mobile.textgrabber.app.ui.view.fragment.note.cards.NoteCardCallback
import com.mitavik.mobile.textgrabber.app.util.getStatusBarHeight
import com.mitavik.mobile.textgrabber.app.util.getDeviceHeight
import com.mitavik.mobile.textgrabber.app.util.isHandset

class NoteCardProviderImpl(private val context: Context) : NoteCardProvider {
    private lateinit var callback: NoteCardCallback
    private lateinit var constraintLayout: ConstraintLayout
    private lateinit var crossGuideLine: Guideline
    private var translateId: Int = -1
    private var sourceId: Int = -1

    override fun bindViews(
            sourceId: Int,
            translateId: Int,
            constraintLayout: ConstraintLayout,
            callback: NoteCardCallback,
            originalVerticalGL: Guideline,
            translateVerticalGL: Guideline,
            crossroadTranslateGL: Guideline,
            crossGuideLine: Guideline) {
        this.sourceId = sourceId
        this.translateId = translateId
        this.callback = callback
        this.crossGuideLine = crossGuideLine
        this.constraintLayout = constraintLayout
    }

    override fun transformCard(type: Long, state: Long, restoredState: Long) {
        transformCard(type, state, true, restoredState)
    }

    override fun transformCard(type: Long, state: Long, hasAnimation: Boolean, restoredState: Long) {
        // Skips the work only when half state (1) is requested and the guideline already sits at
        // 0.5; the other states are always re-applied.
        if (state == getCurrentState() && state == 1L) return
        val newConstraintSet = ConstraintSet()
        // Deferred with post so constraintLayout.width has been measured; before layout it would
        // read 0 and the tablet margin would be wrong.
        constraintLayout .post {
            val margin = computeMargin(state, constraintLayout.width)
            val marginTop = computeVerticalMargin(state)
            val xPercent = computePercent(type, state)
            newConstraintSet.clone(constraintLayout)
            // The transition must begin before applyTo so that the constraint change is animated
            // rather than jumping.
            if (hasAnimation) TransitionManager.beginDelayedTransition(constraintLayout as ViewGroup)
            setMargin(newConstraintSet, sourceId, margin, marginTop)
            setMargin(newConstraintSet, translateId, margin, marginTop)
            newConstraintSet.setGuidelinePercent(crossGuideLine.id, xPercent)
            newConstraintSet.setVisibility(sourceId, View.VISIBLE)
            newConstraintSet.setVisibility(translateId, View.VISIBLE)
            newConstraintSet.applyTo(constraintLayout)
            // A restoredState of -1 means nothing is being restored, so the toolbar and header
            // callbacks fire only for fresh transitions.
            if (restoredState == -1L) updateViews(type, state)
        }
    }

    /**
     * Start and end always get the same horizontal margin. The translate card takes the vertical
     * margin as its bottom margin and a fixed dimension as its top (8 on handset, 16 otherwise).
     * On a handset the source card gets a top margin of 0, and elsewhere it uses the vertical
     * margin.
     */
    private fun setMargin(constraintSet: ConstraintSet, id: Int, start: Int, top: Int) {
        val bottomMargin = if (id == translateId) top else 0
        val topMargin = if (id == sourceId && isHandset()) {
            0
        } else if (id == translateId) {
            val res = if (isHandset()) R.dimen.content_material_8 else R.dimen.content_material_16
            context.resources.getDimensionPixelSize(res)
        } else {
            top
        }
        constraintSet.setMargin(id, ConstraintSet.START, start)
        constraintSet.setMargin(id, ConstraintSet.END, start)
        constraintSet.setMargin(id, ConstraintSet.TOP, topMargin)
        constraintSet.setMargin(id, ConstraintSet.BOTTOM, bottomMargin)
    }

    @SuppressLint("RestrictedApi")
    private fun updateViews(type: Long, currentState: Long) {
        // The toolbar is hidden only in fullscreen state 2.
        callback.changeVisibilityToolbar(currentState != 2L)
        morphingCardHeader(type, currentState == 2L)
    }

    override fun transformFullscreenEditOriginal() {
        val newSet = ConstraintSet()
        newSet.clone(constraintLayout)
        TransitionManager.beginDelayedTransition(constraintLayout as ViewGroup)
        newSet.setGuidelinePercent(crossGuideLine.id, 1.0f)
        newSet.applyTo(constraintLayout)
    }

    private fun morphingCardHeader(type: Long, fullscreenState: Boolean) {
        // Types other than 0 and 1 leave the header unchanged.
        when (type) {
            0L -> callback.changeOriginalAction(fullscreenState)
            1L -> callback.changeTranslateAction(fullscreenState)
        }
    }

    /**
     * Fullscreen moves the guideline fully aside: 0 for the translate card and 1 for the source
     * card. Collapsing the source card uses the height-based percent, and every other combination
     * splits the cards at 0.5.
     */
    private fun computePercent(type: Long, currentState: Long): Float {
        return when {
            currentState == 2L && type == 1L -> 0.0f
            currentState == 2L && type == 0L -> 1.0f
            currentState == 0L && type == 0L -> getCollapseVertPercent()
            else -> 0.5f // Half mode
        }
    }

    /**
     * On tablets the card is centred at a fixed width, for example with a layout of 1200 px and a
     * card of 800 px each side gets (1200-800)/2 = 200. If the card is wider than the layout, the
     * standard margin is used instead.
     */
    private fun computeMargin(currentState: Long, layoutWidth: Int): Int {
        return when {
            currentState == 2L && isHandset() -> 0
            isHandset() -> context.resources.getDimensionPixelSize(R.dimen.text_working_margin)
            else -> {
                val tabletCardWidth = context.resources.getDimensionPixelSize(R.dimen.note_tablet_width_port)
                if (tabletCardWidth > layoutWidth) {
                    context.resources.getDimensionPixelSize(R.dimen.text_working_margin)
                } else {
                    (layoutWidth - tabletCardWidth) / 2
                }
            }
        }
    }

    private fun computeVerticalMargin(currentState: Long): Int {
        return when {
            currentState == 2L && isHandset() -> 0
            isHandset() -> context.resources.getDimensionPixelSize(R.dimen.content_material_16)
            else -> context.resources.getDimensionPixelSize(R.dimen.text_working_vertical_margin)
        }
    }

    /**
     * Uses exact float equality against a freshly computed percent, so it holds only while the
     * guideline keeps that same value.
     */
    override fun isTranslateCollapsed(): Boolean =
            (crossGuideLine.layoutParams as ConstraintLayout.LayoutParams).guidePercent == getCollapseVertPercent()

    /**
     * Only 0.5 maps to half state 1, and any other percent, including the collapsed one, reports
     * 2.
     */
    override fun getCurrentState(restoredState: Long): Long {
        val gl = crossGuideLine.layoutParams as ConstraintLayout.LayoutParams
        return if (gl.guidePercent == 0.5f) 1L else 2L
    }

    private fun isToolbarVisible() = constraintLayout.findViewById<Toolbar>(com.mitavik.mobile.textgrabber.full.R.id.toolbarNote).visibility == View.VISIBLE

    /**
     * Equals 1 − minHeight/deviceHeight. For example, with a minimum height of 300 px and a device
     * height of 2000 px: 300/(2000/100) = 15, and 1 − 0.15 = 0.85.
     */
    private fun getCollapseVertPercent(): Float {
        val heightMin = (App.appContext.resources.getDimensionPixelSize(R.dimen.note_card_with_button_min_height) + getStatusBarHeight(App.appContext)).toFloat()
        val heightDevice = getDeviceHeight(App.appContext).toFloat()
        return 1.0f - (heightMin / (heightDevice / 100)) / 100
    }

    companion object {
        private const val TAG: String = "NoteCardProviderImpl"
    }
}
