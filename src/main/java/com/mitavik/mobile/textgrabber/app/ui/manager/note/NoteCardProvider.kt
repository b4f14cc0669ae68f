/*
 * Declares the contract for placing and resizing note cards in a ConstraintLayout through
 * guidelines, plus the Long constants for card type and card state. NoteCardObserverable compares
 * against the type constants to route calls. The two annotations only mark parameters and have no
 * runtime effect.
 */
package com.mitavik.mobile.textgrabber.app.ui.manager.note

import android.support.constraint.ConstraintLayout
import android.support.constraint.Guideline

import com.mitavik.mobile.textgrabber.app.ui.view.fragment.note.cards.NoteCardCallback

import kotlin.annotation.AnnotationRetention

interface NoteCardProvider
{
    //Types of card and their states
    object CardProvider {
        /**
         * SOURCE retention means the marker is dropped at compile time and nothing checks passed
         * values.
         */
        @Retention(AnnotationRetention.SOURCE)
        annotation class TYPE_CARD

        /**
         * Types and states share numeric values, so only the parameter marker tells them apart.
         */
        const val ORIGINAL: Long   = 0
        const val TRANSLATE: Long  = 1

        @Retention(AnnotationRetention.SOURCE)
        annotation class STATE_CARD

        const val TO_COLLAPSE_WITH_BUTTON: Long = 0
        const val TO_REGULAR: Long = 1
        const val TO_FULLSCREEN: Long = 2
    }

    // The default -1L lies outside every STATE_CARD value.
    fun getCurrentState(restoredState: Long = -1L): Long

    //Bind all views(cards) according original application layout
    fun bindViews(sourceId: Int,
                  translateId: Int,
                  constraintLayout: ConstraintLayout,
                  callback: NoteCardCallback,
                  originalVerticalGL: Guideline,
                  translateVerticalGL: Guideline,
                  crossroadTranslateGL: Guideline,
                  crossGuideLine: Guideline)

    //Change state and position of card
    fun transformCard(@CardProvider.TYPE_CARD type: Long = CardProvider.ORIGINAL,
                      @CardProvider.STATE_CARD state: Long,
                      hasAnimation: Boolean = true,
                      restoredState: Long = -1L)

    // An overload of transformCard that takes no animation flag.
    fun transformCard(@CardProvider.TYPE_CARD type: Long = CardProvider.ORIGINAL,
                      @CardProvider.STATE_CARD state: Long,
                      restoredState: Long = -1L)

    fun transformFullscreenEditOriginal()

    // Reports whether the translation card is currently collapsed.
    fun isTranslateCollapsed(): Boolean
}
