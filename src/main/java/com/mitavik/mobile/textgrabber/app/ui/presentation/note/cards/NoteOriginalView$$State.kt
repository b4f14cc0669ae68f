/*
 * Serves as the presenter's viewState. It turns each NoteOriginalView call into a command object
 * and forwards that command to every attached view. The command's strategy decides whether the
 * command is kept for views that attach later.
 */
package com.mitavik.mobile.textgrabber.app.ui.presentation.note.cards

import com.arellomobile.mvp.viewstate.MvpViewState
import com.arellomobile.mvp.viewstate.ViewCommand
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy
import com.arellomobile.mvp.viewstate.strategy.SkipStrategy

class `NoteOriginalView$$State` : MvpViewState<NoteOriginalView>(), NoteOriginalView {

    override fun initEditView() {
        val command = InitEditViewCommand()
        // beforeApply runs before the empty-views check, so even with no view attached the
        // initEditView command is queued, replacing any earlier one, and is replayed when a view
        // attaches.
        mViewCommands.beforeApply(command)

        if (mViews == null || mViews.isEmpty()) return

        mViews.forEach { it.initEditView() }

        mViewCommands.afterApply(command)
    }

    inner class InitEditViewCommand : ViewCommand<NoteOriginalView>("initEditView", AddToEndSingleStrategy::class.java) {
        override fun apply(view: NoteOriginalView) {
            view.initEditView()
        }
    }


    override fun morphingToolbar(original: Boolean, hasFocus: Boolean) {
        val command = MorphingToolbarCommand(original, hasFocus)
        mViewCommands.beforeApply(command)

        // Returning here also skips afterApply; a SkipStrategy toolbar call made while no view is
        // attached is lost, not replayed.
        if (mViews == null || mViews.isEmpty()) return

        mViews.forEach { it.morphingToolbar(original, hasFocus) }

        mViewCommands.afterApply(command)
    }

    /**
     * The fields keep the arguments so apply can repeat the exact call on a given view.
     */
    inner class MorphingToolbarCommand(@JvmField val original: Boolean, @JvmField val hasFocus: Boolean) : ViewCommand<NoteOriginalView>("morphingToolbar", SkipStrategy::class.java) {
        override fun apply(view: NoteOriginalView) {
            view.morphingToolbar(original, hasFocus)
        }
    }


    override fun cancelChanges() {
        val command = CancelChangesCommand()
        mViewCommands.beforeApply(command)

        if (mViews == null || mViews.isEmpty()) return

        mViews.forEach { it.cancelChanges() }

        mViewCommands.afterApply(command)
    }

    inner class CancelChangesCommand : ViewCommand<NoteOriginalView>("cancelChanges", SkipStrategy::class.java) {
        override fun apply(view: NoteOriginalView) {
            view.cancelChanges()
        }
    }


    override fun applyChanges() {
        val command = ApplyChangesCommand()
        mViewCommands.beforeApply(command)

        // Apply requests reach only views attached right now; none are kept for later.
        if (mViews == null || mViews.isEmpty()) return

        mViews.forEach { it.applyChanges() }

        mViewCommands.afterApply(command)
    }

    inner class ApplyChangesCommand : ViewCommand<NoteOriginalView>("applyChanges", SkipStrategy::class.java) {
        override fun apply(view: NoteOriginalView) {
            view.applyChanges()
        }
    }

}
