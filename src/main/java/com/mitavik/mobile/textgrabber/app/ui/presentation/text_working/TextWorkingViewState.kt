/*
 * Stands between the presenter and any attached TextWorkingView, so screen updates survive views
 * detaching and reattaching. Each interface call is wrapped in a command object, registered with
 * the queue in mViewCommands, forwarded to every attached view, and then reported back to the
 * queue. Each inner command class stores one call's arguments and replays that call through apply
 * when a view is restored. The strategy class passed to each command decides whether it stays
 * queued, replaces earlier entries, or is never kept.
 */
package com.mitavik.mobile.textgrabber.app.ui.presentation.text_working

import android.view.View
import com.mitavik.mobile.textgrabber.app.legacy.translator.TextGrabberLanguage
import com.mitavik.mobile.textgrabber.app.legacy.translator.TranslationEngine
import com.arellomobile.mvp.viewstate.MvpViewState
import com.arellomobile.mvp.viewstate.ViewCommand
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy
import com.arellomobile.mvp.viewstate.strategy.SingleStateStrategy
import com.arellomobile.mvp.viewstate.strategy.SkipStrategy
import java.util.Date

/**
 * Holds the attached views in mViews and the replay queue in mViewCommands, both inherited from
 * MvpViewState; every override follows the same beforeApply, forward, afterApply order.
 */
class `TextWorkingView$$State` : MvpViewState<TextWorkingView>(), TextWorkingView {


    /**
     * Card state is queued under AddToEndSingleStrategy, matching the interface annotation, so
     * later card changes add to the queue instead of clearing it.
     */
    override fun changeStateCard(type: Long, state: Long) {
        val command = ChangeStateCardCommand(type, state)
        // The command is registered before the view check, so with no view attached it still
        // reaches the queue and is applied on the next attach.
        mViewCommands.beforeApply(command)

        // Returning here skips afterApply, so a call made while no view is attached only updates
        // the queue.
        if (mViews == null || mViews.isEmpty()) {
            return
        }

        // Every attached view gets the same arguments; with two views, both receive the call once.
        for (view in mViews) {
            view.changeStateCard(type, state)
        }

        // Lets the strategy act after delivery; it only runs when at least one view was actually
        // called.
        mViewCommands.afterApply(command)
    }

    /**
     * Takes the same path as the two-argument overload but builds its own command, so the
     * animation flag is kept for replay.
     */
    override fun changeStateCard(type: Long, state: Long, hasAnimation: Boolean) {
        val command = ChangeStateCard1Command(type, state, hasAnimation)
        mViewCommands.beforeApply(command)

        if (mViews == null || mViews.isEmpty()) {
            return
        }

        for (view in mViews) {
            view.changeStateCard(type, state, hasAnimation)
        }

        mViewCommands.afterApply(command)
    }

    /**
     * Queued with SingleStateStrategy, which in this library clears every earlier queued command
     * before adding this one, card commands included.
     */
    override fun changeLanguageSource(languageName: TextGrabberLanguage) {
        val command = ChangeLanguageSourceCommand(languageName)
        mViewCommands.beforeApply(command)

        if (mViews == null || mViews.isEmpty()) {
            return
        }

        for (view in mViews) {
            view.changeLanguageSource(languageName)
        }

        mViewCommands.afterApply(command)
    }

    override fun changeLanguageTarget(languageName: TextGrabberLanguage) {
        val command = ChangeLanguageTargetCommand(languageName)
        mViewCommands.beforeApply(command)

        if (mViews == null || mViews.isEmpty()) {
            return
        }

        for (view in mViews) {
            view.changeLanguageTarget(languageName)
        }

        mViewCommands.afterApply(command)
    }

    /**
     * Uses SkipStrategy, which neither keeps nor removes anything, so an error raised while no
     * view is attached is lost rather than shown later.
     */
    override fun showTranslateException() {
        val command = ShowTranslateExceptionCommand()
        mViewCommands.beforeApply(command)

        if (mViews == null || mViews.isEmpty()) {
            return
        }

        for (view in mViews) {
            view.showTranslateException()
        }

        mViewCommands.afterApply(command)
    }

    /**
     * Also SkipStrategy: a refresh request reaches only views attached at call time and is never
     * replayed.
     */
    override fun updateNotesList() {
        val command = UpdateNotesListCommand()
        mViewCommands.beforeApply(command)

        if (mViews == null || mViews.isEmpty()) {
            return
        }

        for (view in mViews) {
            view.updateNotesList()
        }

        mViewCommands.afterApply(command)
    }

    /**
     * Kept for symmetry with the other commands; under SkipStrategy the queue does not hold it, so
     * apply runs only if something else invokes it.
     */
    inner class UpdateNotesListCommand : ViewCommand<TextWorkingView>("updateNotesList", SkipStrategy::class.java) {
        override fun apply(mvpView: TextWorkingView) {
            mvpView.updateNotesList()
        }
    }

    inner class ShowTranslateExceptionCommand : ViewCommand<TextWorkingView>("showTranslateException", SkipStrategy::class.java) {
        override fun apply(mvpView: TextWorkingView) {
            mvpView.showTranslateException()
        }
    }

    /**
     * Replays the target language on restore; the stored value is whatever was last passed in.
     */
    inner class ChangeLanguageTargetCommand(val languageName: TextGrabberLanguage) : ViewCommand<TextWorkingView>("changeLanguageTarget", SingleStateStrategy::class.java) {
        override fun apply(mvpView: TextWorkingView) {
            mvpView.changeLanguageTarget(languageName)
        }
    }

    inner class ChangeLanguageSourceCommand(val languageName: TextGrabberLanguage) : ViewCommand<TextWorkingView>("changeLanguageSource", SingleStateStrategy::class.java) {
        override fun apply(mvpView: TextWorkingView) {
            mvpView.changeLanguageSource(languageName)
        }
    }

    /**
     * Both card commands carry the tag "changeStateCard"; they differ only in the stored animation
     * flag.
     */
    inner class ChangeStateCard1Command constructor(val type: Long, val state: Long, val hasAnimation: Boolean) : ViewCommand<TextWorkingView>("changeStateCard", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: TextWorkingView) {
            mvpView.changeStateCard(type, state, hasAnimation)
        }
    }

    /**
     * Replays the two-argument overload, so a restored view gets no animation flag from this
     * command.
     */
    inner class ChangeStateCardCommand constructor(val type: Long, val state: Long) : ViewCommand<TextWorkingView>("changeStateCard", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: TextWorkingView) {
            mvpView.changeStateCard(type, state)
        }
    }

    /**
     * The listener object is stored in the command and handed back on replay, so a restored view
     * receives the same listener instance.
     */
    override fun fillToolbar(time: Date, onNavigateListener: View.OnClickListener) {
        val command = FillToolbarCommand(time, onNavigateListener)
        mViewCommands.beforeApply(command)

        if (mViews == null || mViews.isEmpty()) {
            return
        }

        for (view in mViews) {
            view.fillToolbar(time, onNavigateListener)
        }

        mViewCommands.afterApply(command)
    }

    /**
     * A progress indicator started with true and never stopped with false will show again on a
     * restored view, because the queued command still holds true.
     */
    override fun showButtonInProgress(isShow: Boolean) {
        val command = ShowButtonInProgressCommand(isShow)
        mViewCommands.beforeApply(command)

        if (mViews == null || mViews.isEmpty()) {
            return
        }

        for (view in mViews) {
            view.showButtonInProgress(isShow)
        }

        mViewCommands.afterApply(command)
    }

    /**
     * The recognized text is kept only until the next SingleStateStrategy command clears the
     * queue.
     */
    override fun showOriginalText(originalText: String) {
        val command = ShowOriginalTextCommand(originalText)
        mViewCommands.beforeApply(command)

        if (mViews == null || mViews.isEmpty()) {
            return
        }

        for (view in mViews) {
            view.showOriginalText(originalText)
        }

        mViewCommands.afterApply(command)
    }

    override fun showTranslatedText(translatedText: String) {
        val command = ShowTranslatedTextCommand(translatedText)
        mViewCommands.beforeApply(command)

        if (mViews == null || mViews.isEmpty()) {
            return
        }

        for (view in mViews) {
            view.showTranslatedText(translatedText)
        }

        mViewCommands.afterApply(command)
    }

    /**
     * Same pattern: queued with SingleStateStrategy, then forwarded to every attached view.
     */
    override fun showTranslateEngine(engine: TranslationEngine) {
        val command = ShowTranslateEngineCommand(engine)
        mViewCommands.beforeApply(command)

        if (mViews == null || mViews.isEmpty()) {
            return
        }

        for (view in mViews) {
            view.showTranslateEngine(engine)
        }

        mViewCommands.afterApply(command)
    }


    /**
     * Command classes from here down each replay one of the single-state calls above with its
     * stored argument.
     */
    inner class ShowTranslateEngineCommand(val engine: TranslationEngine) : ViewCommand<TextWorkingView>("showTranslateEngine", SingleStateStrategy::class.java) {
        override fun apply(mvpView: TextWorkingView) {
            mvpView.showTranslateEngine(engine)
        }
    }

    inner class ShowTranslatedTextCommand(val translatedText: String) : ViewCommand<TextWorkingView>("showTranslatedText", SingleStateStrategy::class.java) {
        override fun apply(mvpView: TextWorkingView) {
            mvpView.showTranslatedText(translatedText)
        }
    }

    inner class ShowOriginalTextCommand(val originalText: String) : ViewCommand<TextWorkingView>("showOriginalText", SingleStateStrategy::class.java) {
        override fun apply(mvpView: TextWorkingView) {
            mvpView.showOriginalText(originalText)
        }
    }

    inner class ShowButtonInProgressCommand(val isShow: Boolean) : ViewCommand<TextWorkingView>("showButtonInProgress", SingleStateStrategy::class.java) {
        override fun apply(mvpView: TextWorkingView) {
            mvpView.showButtonInProgress(isShow)
        }
    }

    /**
     * Replays the toolbar fill with the stored time and listener.
     */
    inner class FillToolbarCommand(val time: Date, val onNavigateListener: View.OnClickListener) : ViewCommand<TextWorkingView>("fillToolbar", SingleStateStrategy::class.java) {
        override fun apply(mvpView: TextWorkingView) {
            mvpView.fillToolbar(time, onNavigateListener)
        }
    }
}
