/*
 * Contract for the translate card, extending the shared observer with text access and focus,
 * source and target language labels, the chosen TranslationEngine, progress display, collapse and
 * expand, and an empty-result check.
 */
package com.mitavik.mobile.textgrabber.app.ui.manager.note

import unnamed.TranslationEngine

interface TranslateCardObserver : NoteChildObserver{

    fun hasFocusOnText() : Boolean

    fun changeCursorVisiblity(visible : Boolean)

    fun getText() : String

    fun onChangeToFullscreen()

    fun changeSourceName(languageName : String)

    fun changeTargetName(languageName : String)

    fun changeAction(fullscreen: Boolean)

    fun changeText(text: String)

    fun progressState(isProgress : Boolean)

    fun changeStateEngine(engine : TranslationEngine)

    fun showButtonInProgress(show : Boolean)

    fun collapseTranslate()

    fun expandTranslate()

    fun hasEmptyTranslated() : Boolean
}
