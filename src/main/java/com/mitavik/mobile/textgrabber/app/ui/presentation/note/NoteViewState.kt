/*
 * Sits between the note presenter and any attached NoteView: each interface call is recorded as a
 * command object and then forwarded to every attached view. The recorded commands live in
 * mViewCommands. A view that attaches later receives them again through each command's apply
 * method, so it catches up with the current screen. Every method keeps the same order: build the
 * command, let its strategy update the stored list, forward the call to any views, then run the
 * strategy's after-apply hook.
 */
package com.mitavik.mobile.textgrabber.app.ui.presentation.note

import com.mitavik.mobile.textgrabber.app.legacy.translator.TextGrabberLanguage
import com.mitavik.mobile.textgrabber.app.legacy.translator.TranslationEngine
import com.arellomobile.mvp.viewstate.MvpViewState
import com.arellomobile.mvp.viewstate.ViewCommand
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy
import com.arellomobile.mvp.viewstate.strategy.SkipStrategy

import java.util.Date

/**
 * Implements NoteView itself, so the presenter calls these methods directly without knowing
 * whether a real view is attached.
 */
class `NoteView$$State` : MvpViewState<NoteView>(), NoteView {

    override fun showState(
        state: Int,
        hasError: Boolean,
        isShow: Boolean
    ) {
        // The command captures all three arguments so the exact call can be repeated to a view
        // that attaches later.
        val command =
            ShowStateCommand(state, hasError, isShow)
        // Runs before any view is touched. Under AddToEndSingleStrategy it drops earlier stored
        // showState commands and appends this one. For example, showState(1) followed by
        // showState(2) while detached leaves only the second for replay.
        mViewCommands.beforeApply(command)

        // With no view attached, the command stays stored and the call ends here, so afterApply is
        // skipped.
        if (mViews == null || mViews.isEmpty()) {
            return
        }

        // Every attached view gets the call, not just one, so several views stay in step.
        for (view in mViews) {
            view.showState(state, hasError, isShow)
        }

        // Runs only after all views have handled the call, so the strategy can adjust the stored
        // list afterwards.
        mViewCommands.afterApply(command)
    }

    /**
     * Snapshot of one showState call; the name string and strategy class identify the command and
     * decide how mViewCommands keeps it.
     */
    inner class ShowStateCommand internal constructor(
        @JvmField val state: Int, @JvmField val hasError: Boolean, @JvmField val isShow: Boolean
    ) : ViewCommand<NoteView>(
        "showState",
        AddToEndSingleStrategy::class.java
    ) {
        /**
         * Used when replaying stored commands to a newly attached view; it repeats the captured
         * call unchanged.
         */
        override fun apply(view: NoteView) {
            view.showState(state, hasError, isShow)
        }
    }

    /**
     * Same record-then-forward sequence as showState; only the latest original text survives for
     * replay.
     */
    override fun updateOriginalText(originalText: String) {
        val command = UpdateOriginalTextCommand(originalText)
        mViewCommands.beforeApply(command)

        if (mViews == null || mViews.isEmpty()) {
            return
        }

        for (view in mViews) {
            view.updateOriginalText(originalText)
        }

        mViewCommands.afterApply(command)
    }

    inner class UpdateOriginalTextCommand internal constructor(
        @JvmField val originalText: String
    ) : ViewCommand<NoteView>(
        "updateOriginalText",
        AddToEndSingleStrategy::class.java
    ) {
        override fun apply(view: NoteView) {
            view.updateOriginalText(originalText)
        }
    }

    /**
     * The engine travels with the text, so a replay restores both together rather than the text
     * alone.
     */
    override fun updateTranslatedText(translatedText: String, engine: TranslationEngine) {
        val command = UpdateTranslatedTextCommand(translatedText, engine)
        mViewCommands.beforeApply(command)

        if (mViews == null || mViews.isEmpty()) {
            return
        }

        for (view in mViews) {
            view.updateTranslatedText(translatedText, engine)
        }

        mViewCommands.afterApply(command)
    }

    inner class UpdateTranslatedTextCommand internal constructor(
        @JvmField val translatedText: String, @JvmField val engine: TranslationEngine
    ) : ViewCommand<NoteView>(
        "updateTranslatedText",
        AddToEndSingleStrategy::class.java
    ) {
        override fun apply(view: NoteView) {
            view.updateTranslatedText(translatedText, engine)
        }
    }

    /**
     * withTranslate is stored alongside the language, so a replay passes the same flag again.
     */
    override fun changeLanguageSource(languageName: TextGrabberLanguage, withTranslate: Boolean) {
        val command = ChangeLanguageSourceCommand(languageName, withTranslate)
        mViewCommands.beforeApply(command)

        if (mViews == null || mViews.isEmpty()) {
            return
        }

        for (view in mViews) {
            view.changeLanguageSource(languageName, withTranslate)
        }

        mViewCommands.afterApply(command)
    }

    inner class ChangeLanguageSourceCommand internal constructor(
        @JvmField val languageName: TextGrabberLanguage, @JvmField val withTranslate: Boolean
    ) : ViewCommand<NoteView>(
        "changeLanguageSource",
        AddToEndSingleStrategy::class.java
    ) {
        override fun apply(view: NoteView) {
            view.changeLanguageSource(languageName, withTranslate)
        }
    }

    /**
     * Source and target languages are separate command types, so keeping the latest of one never
     * removes the other.
     */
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

    inner class ChangeLanguageTargetCommand internal constructor(@JvmField val languageName: TextGrabberLanguage) : ViewCommand<NoteView>(
        "changeLanguageTarget", AddToEndSingleStrategy::class.java
    ) {
        override fun apply(view: NoteView) {
            view.changeLanguageTarget(languageName)
        }
    }

    /**
     * Only the newest translate-error call is kept, together with its button flag.
     */
    override fun showTranslateException(isShowTranslateButton: Boolean) {
        val command = ShowTranslateExceptionCommand(isShowTranslateButton)
        mViewCommands.beforeApply(command)

        if (mViews == null || mViews.isEmpty()) {
            return
        }

        for (view in mViews) {
            view.showTranslateException(isShowTranslateButton)
        }

        mViewCommands.afterApply(command)
    }

    inner class ShowTranslateExceptionCommand internal constructor(
        @JvmField val isShowTranslateButton: Boolean
    ) : ViewCommand<NoteView>(
        "showTranslateException",
        AddToEndSingleStrategy::class.java
    ) {
        override fun apply(view: NoteView) {
            view.showTranslateException(isShowTranslateButton)
        }
    }

    /**
     * Unlike the other methods, this one uses SkipStrategy, so nothing is kept for replay.
     */
    override fun updateNotesList() {
        val command = UpdateNotesListCommand()
        // SkipStrategy leaves the stored list unchanged here, so a call made while no view is
        // attached is lost.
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
     * Has no arguments and is never kept for later, so its apply runs only through direct
     * forwarding.
     */
    inner class UpdateNotesListCommand internal constructor() : ViewCommand<NoteView>(
        "updateNotesList",
        SkipStrategy::class.java
    ) {
        override fun apply(view: NoteView) {
            view.updateNotesList()
        }
    }

    /**
     * type and state pass through as raw Long values with no checks; the view decides what they
     * mean.
     */
    override fun changeStateCard(
        type: Long,
        state: Long,
        hasAnimation: Boolean
    ) {
        val command =
            ChangeStateCardCommand(
                type,
                state,
                hasAnimation
            )
        // Earlier changeStateCard commands are discarded here, so only the last card change,
        // including its animation flag, is replayed.
        mViewCommands.beforeApply(command)

        if (mViews == null || mViews.isEmpty()) {
            return
        }

        for (view in mViews) {
            view.changeStateCard(type, state, hasAnimation)
        }

        mViewCommands.afterApply(command)
    }

    inner class ChangeStateCardCommand internal constructor(
        @JvmField val type: Long, @JvmField val state: Long, @JvmField val hasAnimation: Boolean
    ) : ViewCommand<NoteView>(
        "changeStateCard",
        AddToEndSingleStrategy::class.java
    ) {
        override fun apply(view: NoteView) {
            view.changeStateCard(type, state, hasAnimation)
        }
    }

    /**
     * Progress visibility follows the same rule: a reattached view sees only the last isShow
     * value.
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

    inner class ShowButtonInProgressCommand internal constructor(
        @JvmField val isShow: Boolean
    ) : ViewCommand<NoteView>(
        "showButtonInProgress",
        AddToEndSingleStrategy::class.java
    ) {
        override fun apply(view: NoteView) {
            view.showButtonInProgress(isShow)
        }
    }

    /**
     * hideToolbarNote and showToolbarNewNote are distinct command types, so neither removes the
     * other from the stored list. Both may be replayed, in the order of their latest calls.
     */
    override fun hideToolbarNote() {
        val command = HideToolbarNoteCommand()
        mViewCommands.beforeApply(command)

        if (mViews == null || mViews.isEmpty()) {
            return
        }

        for (view in mViews) {
            view.hideToolbarNote()
        }

        mViewCommands.afterApply(command)
    }

    inner class HideToolbarNoteCommand internal constructor() : ViewCommand<NoteView>(
        "hideToolbarNote",
        AddToEndSingleStrategy::class.java
    ) {
        override fun apply(view: NoteView) {
            view.hideToolbarNote()
        }
    }

    override fun showToolbarNewNote() {
        val command = ShowToolbarNewNoteCommand()
        mViewCommands.beforeApply(command)

        if (mViews == null || mViews.isEmpty()) {
            return
        }

        for (view in mViews) {
            view.showToolbarNewNote()
        }

        mViewCommands.afterApply(command)
    }

    inner class ShowToolbarNewNoteCommand internal constructor() : ViewCommand<NoteView>(
        "showToolbarNewNote",
        AddToEndSingleStrategy::class.java
    ) {
        override fun apply(view: NoteView) {
            view.showToolbarNewNote()
        }
    }

    /**
     * The Date is stored as the same object reference, so a replay shows whatever that object
     * holds at replay time.
     */
    override fun fillToolbar(time: Date) {
        val command = FillToolbarCommand(time)
        mViewCommands.beforeApply(command)

        if (mViews == null || mViews.isEmpty()) {
            return
        }

        for (view in mViews) {
            view.fillToolbar(time)
        }

        mViewCommands.afterApply(command)
    }

    /**
     * Keeps the toolbar time for replay; apply hands it to the view unchanged.
     */
    inner class FillToolbarCommand internal constructor(
        @JvmField val time: Date
    ) : ViewCommand<NoteView>(
        "fillToolbar",
        AddToEndSingleStrategy::class.java
    ) {
        override fun apply(view: NoteView) {
            view.fillToolbar(time)
        }
    }
}
