/*
 * Forwards text changes and commands for a note's cards to two observer lists, one for
 * original-text cards and one for translation cards. The four delegated properties push each
 * assigned value to their observers, and the other methods either broadcast a call to one or both
 * lists or query them. Card type constants from NoteCardProvider choose which list a call reaches.
 * Some reads use fixed indices 0 and 1, so they expect at least two observers in the list they
 * touch.
 */
package com.mitavik.mobile.textgrabber.app.ui.manager.note

import com.mitavik.mobile.textgrabber.app.legacy.translator.TranslationEngine
import com.mitavik.mobile.textgrabber.app.ui.manager.note.NoteCardProvider.CardProvider

import kotlin.properties.Delegates

class NoteCardObserverable(private val originalObservers: List<OriginalCardObserver>,
                           private val translateObservers: List<TranslateCardObserver>)
{
    /**
     * Every assignment is pushed, even when the new value equals the old one; the initial empty
     * string is never sent.
     */
    var originalText: String by Delegates.observable("") { _, _, new ->
        originalObservers.forEach { it.changeText(new) }
    }

    var translateText: String by Delegates.observable("") { _, _, new ->
        translateObservers.forEach { it.changeText(new) }
    }

    /**
     * Direction names only matter to translation cards, so original observers are not told.
     */
    var sourceDirectionName: String by Delegates.observable("") { _, _, new ->
        translateObservers.forEach { it.changeSourceName(new) }
    }

    var targetDirectionName: String by Delegates.observable("") { _, _, new ->
        translateObservers.forEach { it.changeTargetName(new) }
    }

    /**
     * Elevation goes to every card, original observers first.
     */
    fun changeElevation(value: Int) {
        originalObservers.forEach { it.changeElevation(value) }
        translateObservers.forEach { it.changeElevation(value) }
    }

    fun cancelOriginal() = originalObservers.forEach { it.cancelChanges() }

    fun setProgressTranslate(isShow: Boolean = true) = translateObservers.forEach { it.progressState(isShow) }

    fun changeToNewNoteIcon() = originalObservers.forEach { it.changeToNewNoteIcon() }

    fun setEnableRemoveAction(enable: Boolean) = originalObservers.forEach { it.setEnableRemove(enable) }

    /**
     * Any type other than ORIGINAL, not only TRANSLATE, goes to the translation observers.
     */
    fun changeCursorVisiblity(type: Long, isVisible: Boolean) {
        if (type == CardProvider.ORIGINAL) originalObservers.forEach { it.changeCursorVisiblity(isVisible) }
        else translateObservers.forEach { it.changeCursorVisiblity(isVisible) }
    }

    fun showButtonInProgress(isShow: Boolean) = translateObservers.forEach { it.showButtonInProgress(isShow) }

    /**
     * With fewer than two original observers this returns false without reading either list;
     * otherwise it checks indices 0 and 1 of both lists.
     */
    fun hasFocusTextAnyCard(): Boolean {
        return (0..1).any { originalObservers.size >= 2
                && (originalObservers[it].hasFocusOnText() || translateObservers[it].hasFocusOnText()) }
    }

    fun changeStateEngine(engine: TranslationEngine) = translateObservers.forEach { it.changeStateEngine(engine) }

    fun hasEmptyTranslated() = (0 until translateObservers.size).any { translateObservers[it].hasEmptyTranslated() }

    /**
     * A card gets true only when fullscreen and its type matches; for example, TRANSLATE with
     * isFullscreen true gives originals false and translations true, and isFullscreen false gives
     * false to all.
     */
    fun changeAction(type: Long, isFullscreen: Boolean) {
        originalObservers.forEach { it.changeAction(isFullscreen && type == CardProvider.ORIGINAL) }
        translateObservers.forEach { it.changeAction(isFullscreen && type == CardProvider.TRANSLATE) }
    }

    fun notifyTranslate() = translateObservers.forEach { it.notifyTextView() }
    fun notifyOriginal() = originalObservers.forEach { it.notifyTextView() }

    fun onChangeToFullscreenOriginal() = originalObservers.forEach { it.onChangeToFullscreen() }
    fun onChangeToFullscreenTranslate() = translateObservers.forEach { it.onChangeToFullscreen() }

    fun expandTranslate() = translateObservers.forEach { it.expandTranslate() }
    fun collapseTranslate() = translateObservers.forEach { it.collapseTranslate() }

    /**
     * Index 0 holds the secondary translation and index 1 the primary one.
     */
    fun getSecondaryTranslatedText(): String = translateObservers[0].text
    fun getPrimaryTranslatedText(): String = translateObservers[1].text
}
