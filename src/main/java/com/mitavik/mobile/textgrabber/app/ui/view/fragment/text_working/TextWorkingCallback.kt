/*
 * Lets the text-working screen ask its host to switch fullscreen actions, toolbar visibility and
 * expansion of the translate card.
 */
package com.mitavik.mobile.textgrabber.app.ui.view.fragment.text_working

interface TextWorkingCallback {
        fun changeOriginalAction(isFullscreen: Boolean)
        fun changeTranslateAction(isFullscreen: Boolean)
        fun changeVisibilityToolbar(isVisible: Boolean)
        fun expandTranslateCard()
}
