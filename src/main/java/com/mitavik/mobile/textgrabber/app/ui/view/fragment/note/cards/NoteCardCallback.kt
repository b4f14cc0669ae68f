/*
 * Declares callbacks from a note card for fullscreen changes, toolbar visibility and expanding the
 * translate card.
 */
package com.mitavik.mobile.textgrabber.app.ui.view.fragment.note.cards

interface NoteCardCallback {

    fun changeOriginalAction(isFullscreen: Boolean)
    fun changeTranslateAction(isFullscreen: Boolean)
    fun changeVisibilityToolbar(isVisible: Boolean)
    fun expandTranslateCard()
}
