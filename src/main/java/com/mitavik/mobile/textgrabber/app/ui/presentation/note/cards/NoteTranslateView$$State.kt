/*
 * Acts as viewState for NoteTranslatePresenter. It wraps each NoteTranslateView call in a command
 * and sends it to every attached view. The queue is left to each command's strategy, so only
 * initEditView survives for views that attach later.
 */
package com.mitavik.mobile.textgrabber.app.ui.presentation.note.cards

import com.arellomobile.mvp.viewstate.MvpViewState
import com.arellomobile.mvp.viewstate.ViewCommand
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy
import com.arellomobile.mvp.viewstate.strategy.SkipStrategy

class `NoteTranslateView$$State` : MvpViewState<NoteTranslateView>(), NoteTranslateView {

    override fun initEditView() {
        val command = InitEditViewCommand()
        // beforeApply precedes the empty-views return, so with no view attached the command still
        // enters the queue, replacing any earlier InitEditViewCommand, and runs once a view
        // attaches.
        mViewCommands.beforeApply(command)

        if (mViews == null || mViews.isEmpty()) return

        mViews.forEach { it.initEditView() }

        mViewCommands.afterApply(command)
    }

    inner class InitEditViewCommand : ViewCommand<NoteTranslateView>("initEditView", AddToEndSingleStrategy::class.java) {
        override fun apply(view: NoteTranslateView) {
            view.initEditView()
        }
    }


    override fun morphingToolbar(hasFocus: Boolean) {
        val command = MorphingToolbarCommand(hasFocus)
        mViewCommands.beforeApply(command)

        // Returning here also skips afterApply; a SkipStrategy toolbar change made while no view
        // is attached is dropped, not replayed.
        if (mViews == null || mViews.isEmpty()) return

        mViews.forEach { it.morphingToolbar(hasFocus) }

        mViewCommands.afterApply(command)
    }

    /**
     * hasFocus is stored so apply repeats the same call on a given view.
     */
    inner class MorphingToolbarCommand(@JvmField val hasFocus: Boolean) : ViewCommand<NoteTranslateView>("morphingToolbar", SkipStrategy::class.java) {
        override fun apply(view: NoteTranslateView) {
            view.morphingToolbar(hasFocus)
        }
    }


    override fun cancelChanges() {
        val command = CancelChangesCommand()
        mViewCommands.beforeApply(command)

        // Likewise, a cancel request made with no attached view is dropped.
        if (mViews == null || mViews.isEmpty()) return

        mViews.forEach { it.cancelChanges() }

        mViewCommands.afterApply(command)
    }

    inner class CancelChangesCommand : ViewCommand<NoteTranslateView>("cancelChanges", SkipStrategy::class.java) {
        override fun apply(view: NoteTranslateView) {
            view.cancelChanges()
        }
    }


    override fun applyChanges() {
        val command = ApplyChangesCommand()
        mViewCommands.beforeApply(command)

        if (mViews == null || mViews.isEmpty()) return

        mViews.forEach { it.applyChanges() }

        mViewCommands.afterApply(command)
    }

    inner class ApplyChangesCommand : ViewCommand<NoteTranslateView>("applyChanges", SkipStrategy::class.java) {
        override fun apply(view: NoteTranslateView) {
            view.applyChanges()
        }
    }

}
