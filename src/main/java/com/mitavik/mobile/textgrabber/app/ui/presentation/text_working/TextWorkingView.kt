package com.mitavik.mobile.textgrabber.app.ui.presentation.text_working

import android.view.View
import com.mitavik.mobile.textgrabber.app.legacy.translator.TextGrabberLanguage
import com.mitavik.mobile.textgrabber.app.legacy.translator.TranslationEngine
import com.arellomobile.mvp.MvpView
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy
import com.arellomobile.mvp.viewstate.strategy.SingleStateStrategy
import com.arellomobile.mvp.viewstate.strategy.SkipStrategy
import com.arellomobile.mvp.viewstate.strategy.StateStrategyType
import java.util.Date

/**
 * View for screen where work with text
 * - recognition text
 * - translation text
 */
@StateStrategyType(AddToEndSingleStrategy::class)
interface TextWorkingView : MvpView {

    /**
     * Change state ("open", "close" etc") for every cards which
     * is on the screen.
     * If we do not need animation - skip [hasAnimation]
     */
    @StateStrategyType(AddToEndSingleStrategy::class)
    fun changeStateCard(type: Long, state: Long)
    @StateStrategyType(AddToEndSingleStrategy::class)
    fun changeStateCard(type: Long, state: Long, hasAnimation: Boolean)

    /**
     * Change all fields which are shown on Toolbar
     */
    @StateStrategyType(SingleStateStrategy::class)
    fun fillToolbar(time: Date, onNavigateListener: View.OnClickListener)

    /**
     * Start or stop indicator on the button
     */
    @StateStrategyType(SingleStateStrategy::class)
    fun showButtonInProgress(isShow: Boolean)

    /**
     * Show recognized text
     */
    @StateStrategyType(SingleStateStrategy::class)
    fun showOriginalText(originalText: String)

    /**
     * Show translated text
     */
    @StateStrategyType(SingleStateStrategy::class)
    fun showTranslatedText(translatedText: String)

    /**
     * Set translation engine for current recognition and translation
     */
    @StateStrategyType(SingleStateStrategy::class)
    fun showTranslateEngine(engine: TranslationEngine)

    /**
     * Set source language
     */
    @StateStrategyType(SingleStateStrategy::class)
    fun changeLanguageSource(languageName: TextGrabberLanguage)

    /**
     * Set target language
     */
    @StateStrategyType(SingleStateStrategy::class)
    fun changeLanguageTarget(languageName: TextGrabberLanguage)

    /**
     * Show error when translation is failed
     */
    @StateStrategyType(SkipStrategy::class)
    fun showTranslateException()


    @StateStrategyType(SkipStrategy::class)
    fun updateNotesList()

}
