/*
 * Declares the screen operations the note presenter drives, and each method's annotation tells the
 * view state how to keep that call for replay. Methods under AddToEndSingleStrategy keep only
 * their latest call. A view that reattaches therefore sees the last text, languages, card state,
 * progress and toolbar. updateNotesList uses SkipStrategy, so it is not stored at all.
 */
package com.mitavik.mobile.textgrabber.app.ui.presentation.note

import com.mitavik.mobile.textgrabber.app.legacy.translator.TextGrabberLanguage
import com.mitavik.mobile.textgrabber.app.legacy.translator.TranslationEngine
import com.arellomobile.mvp.MvpView
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy
import com.arellomobile.mvp.viewstate.strategy.SkipStrategy
import com.arellomobile.mvp.viewstate.strategy.StateStrategyType

import java.util.Date

interface NoteView : MvpView {
    @StateStrategyType(AddToEndSingleStrategy::class)
    fun showState(state: Int, hasError: Boolean = false, isShow: Boolean = true)

    @StateStrategyType(AddToEndSingleStrategy::class)
    fun updateOriginalText(originalText: String)

    /**
     * When a caller passes only the text, engine defaults to UNDEFINED.
     */
    @StateStrategyType(AddToEndSingleStrategy::class)
    fun updateTranslatedText(translatedText: String, engine: TranslationEngine = TranslationEngine.UNDEFINED)

    @StateStrategyType(AddToEndSingleStrategy::class)
    fun changeLanguageSource(languageName: TextGrabberLanguage, withTranslate: Boolean = true)

    @StateStrategyType(AddToEndSingleStrategy::class)
    fun changeLanguageTarget(languageName: TextGrabberLanguage)

    @StateStrategyType(AddToEndSingleStrategy::class)
    fun showTranslateException(isShowTranslateButton: Boolean = true)

    /**
     * Not stored: a list refresh issued while no view is attached is lost rather than replayed
     * later.
     */
    @StateStrategyType(SkipStrategy::class)
    fun updateNotesList()

    @StateStrategyType(AddToEndSingleStrategy::class)
    fun changeStateCard(type: Long, state: Long, hasAnimation: Boolean)

    @StateStrategyType(AddToEndSingleStrategy::class)
    fun showButtonInProgress(isShow: Boolean)

    @StateStrategyType(AddToEndSingleStrategy::class)
    fun hideToolbarNote()

    @StateStrategyType(AddToEndSingleStrategy::class)
    fun showToolbarNewNote()

    @StateStrategyType(AddToEndSingleStrategy::class)
    fun fillToolbar(time: Date)
}
