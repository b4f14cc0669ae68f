/*
 * Sits between the notes list presenter and any attached NotesListView screens, recording each
 * call as a command in Moxy's command queue before passing it on. Each override builds a command
 * object holding the arguments, lets the queue apply that command's strategy, forwards the call to
 * every attached view, then tells the queue the command was applied. When no view is attached,
 * forwarding is skipped but a stored command stays queued, so Moxy can replay it when a view
 * attaches. The inner command classes carry the tag and strategy that decide which earlier
 * commands are dropped.
 */
package com.mitavik.mobile.textgrabber.app.ui.presentation.notes_list

import com.mitavik.mobile.textgrabber.app.data.entity.Note
import com.mitavik.mobile.textgrabber.app.ui.adapter.notes.NotesListAdapter
import com.mitavik.mobile.textgrabber.app.ui.adapter.notes.holder.NotesItemViewHolder
import com.arellomobile.mvp.viewstate.MvpViewState
import com.arellomobile.mvp.viewstate.ViewCommand
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy
import com.arellomobile.mvp.viewstate.strategy.AddToEndStrategy
import com.arellomobile.mvp.viewstate.strategy.SingleStateStrategy
import com.arellomobile.mvp.viewstate.strategy.SkipStrategy

class `NotesListView$$State` : MvpViewState<NotesListView>(), NotesListView {
    override fun clickFab() {
        val command = ClickFabCommand()
        mViewCommands.beforeApply(command)
        // Returning here skips afterApply. A command kept by its strategy stays queued and is
        // replayed when a view attaches, while a skip-strategy command is simply lost.
        if (mViews == null || mViews.isEmpty()) return

        for (view in mViews) {
            view.clickFab()
        }

        // afterApply runs only after the command has reached at least one view, which lets the
        // strategy react to a delivered command.
        mViewCommands.afterApply(command)
    }

    /**
     * With AddToEndSingleStrategy, two calls made while detached leave only the second list
     * queued: addNotesToView(A) followed by addNotesToView(B) replays just B.
     */
    override fun addNotesToView(notes: List<Note>) {
        val command = AddNotesToViewCommand(notes)
        mViewCommands.beforeApply(command)
        if (mViews == null || mViews.isEmpty()) return

        for (view in mViews) {
            view.addNotesToView(notes)
        }

        mViewCommands.afterApply(command)
    }

    override fun selectedAll(isSelected: Boolean) {
        val command = SelectedAllCommand(isSelected)
        mViewCommands.beforeApply(command)
        if (mViews == null || mViews.isEmpty()) return

        for (view in mViews) {
            view.selectedAll(isSelected)
        }

        mViewCommands.afterApply(command)
    }

    override fun hideEditIcon() {
        val command = HideEditIconCommand()
        mViewCommands.beforeApply(command)
        if (mViews == null || mViews.isEmpty()) return

        for (view in mViews) {
            view.hideEditIcon()
        }

        mViewCommands.afterApply(command)
    }

    override fun showEditIcon() {
        val command = ShowEditIconCommand()
        mViewCommands.beforeApply(command)
        if (mViews == null || mViews.isEmpty()) return

        for (view in mViews) {
            view.showEditIcon()
        }

        mViewCommands.afterApply(command)
    }

    override fun scrollUp() {
        val command = ScrollUpCommand()
        mViewCommands.beforeApply(command)
        if (mViews == null || mViews.isEmpty()) return

        for (view in mViews) {
            view.scrollUp()
        }

        mViewCommands.afterApply(command)
    }

    override fun changeToolbarBack() {
        val command = ChangeToolbarBackCommand()
        mViewCommands.beforeApply(command)
        if (mViews == null || mViews.isEmpty()) return

        for (view in mViews) {
            view.changeToolbarBack()
        }

        mViewCommands.afterApply(command)
    }

    /**
     * Under the skip strategy, a refresh requested while no view is attached is dropped rather
     * than deferred.
     */
    override fun notifyRecyclerView() {
        val command = NotifyRecyclerViewCommand()
        mViewCommands.beforeApply(command)
        if (mViews == null || mViews.isEmpty()) return

        for (view in mViews) {
            view.notifyRecyclerView()
        }

        mViewCommands.afterApply(command)
    }

    /**
     * Only the latest checked-state triple survives in the queue. For example, (true, false, 3)
     * followed by (true, true, 5) replays just (true, true, 5).
     */
    override fun updateCheckedState(notEmpty: Boolean, isAllChecked: Boolean, count: Int) {
        val command = UpdateCheckedStateCommand(notEmpty, isAllChecked, count)
        mViewCommands.beforeApply(command)
        if (mViews == null || mViews.isEmpty()) return

        for (view in mViews) {
            view.updateCheckedState(notEmpty, isAllChecked, count)
        }

        mViewCommands.afterApply(command)
    }

    /**
     * The skip strategy keeps this holder, list and position out of the queue, so binding happens
     * only on views attached at call time.
     */
    override fun bindViewHolder(viewHolder: NotesItemViewHolder, additionalList: List<NotesListAdapter.AdditionalData>, position: Int) {
        val command = BindViewHolderCommand(viewHolder, additionalList, position)
        mViewCommands.beforeApply(command)
        if (mViews == null || mViews.isEmpty()) return

        for (view in mViews) {
            view.bindViewHolder(viewHolder, additionalList, position)
        }

        mViewCommands.afterApply(command)
    }

    /**
     * SingleStateStrategy clears the whole queue before adding this command. After
     * changeSelectedAll, a newly attached view receives only this call, not earlier note lists or
     * icon states.
     */
    override fun changeSelectedAll(selected: Boolean, additionalList: List<NotesListAdapter.AdditionalData>) {
        val command = ChangeSelectedAllCommand(selected, additionalList)
        mViewCommands.beforeApply(command)
        if (mViews == null || mViews.isEmpty()) return

        for (view in mViews) {
            view.changeSelectedAll(selected, additionalList)
        }

        mViewCommands.afterApply(command)
    }

    /**
     * The snackbar appears only on views attached at this moment and is not replayed when a view
     * reattaches.
     */
    override fun showRemoveSnackbar(notes: List<Note>) {
        val command = ShowRemoveSnackbarCommand(notes)
        mViewCommands.beforeApply(command)
        if (mViews == null || mViews.isEmpty()) return

        for (view in mViews) {
            view.showRemoveSnackbar(notes)
        }

        mViewCommands.afterApply(command)
    }

    /**
     * Every updateNote call stays queued in call order, so two updates made while detached are
     * both replayed on attach.
     */
    override fun updateNote(note: Note) {
        val command = UpdateNoteCommand(note)
        mViewCommands.beforeApply(command)
        if (mViews == null || mViews.isEmpty()) return

        for (view in mViews) {
            view.updateNote(note)
        }

        mViewCommands.afterApply(command)
    }

    /**
     * The tag string is what AddToEndSingleStrategy matches when it removes an earlier command of
     * the same kind. Renaming it would change which commands replace each other.
     */
    inner class ClickFabCommand : ViewCommand<NotesListView>("clickFab", AddToEndSingleStrategy::class.java) {
        override fun apply(view: NotesListView) {
            view.clickFab()
        }
    }

    /**
     * Holds the list reference passed in, so replay hands that same list object to the view.
     */
    inner class AddNotesToViewCommand(val notes: List<Note>) : ViewCommand<NotesListView>("addNotesToView", AddToEndSingleStrategy::class.java) {
        override fun apply(view: NotesListView) {
            view.addNotesToView(notes)
        }
    }

    inner class SelectedAllCommand(val isSelected: Boolean) : ViewCommand<NotesListView>("selectedAll", AddToEndSingleStrategy::class.java) {
        override fun apply(view: NotesListView) {
            view.selectedAll(isSelected)
        }
    }

    inner class HideEditIconCommand : ViewCommand<NotesListView>("hideEditIcon", AddToEndSingleStrategy::class.java) {
        override fun apply(view: NotesListView) {
            view.hideEditIcon()
        }
    }

    inner class ShowEditIconCommand : ViewCommand<NotesListView>("showEditIcon", AddToEndSingleStrategy::class.java) {
        override fun apply(view: NotesListView) {
            view.showEditIcon()
        }
    }

    inner class ScrollUpCommand : ViewCommand<NotesListView>("scrollUp", AddToEndSingleStrategy::class.java) {
        override fun apply(view: NotesListView) {
            view.scrollUp()
        }
    }

    inner class ChangeToolbarBackCommand : ViewCommand<NotesListView>("changeToolbarBack", AddToEndSingleStrategy::class.java) {
        override fun apply(view: NotesListView) {
            view.changeToolbarBack()
        }
    }

    /**
     * Tagged with SkipStrategy to match the interface annotation, so the queue does not store it.
     */
    inner class NotifyRecyclerViewCommand : ViewCommand<NotesListView>("notifyRecyclerView", SkipStrategy::class.java) {
        override fun apply(view: NotesListView) {
            view.notifyRecyclerView()
        }
    }

    inner class UpdateCheckedStateCommand(val notEmpty: Boolean, val isAllChecked: Boolean, val count: Int) : ViewCommand<NotesListView>("updateCheckedState", AddToEndSingleStrategy::class.java) {
        override fun apply(view: NotesListView) {
            view.updateCheckedState(notEmpty, isAllChecked, count)
        }
    }

    inner class BindViewHolderCommand(val viewHolder: NotesItemViewHolder, val additionalList: List<NotesListAdapter.AdditionalData>, val position: Int) : ViewCommand<NotesListView>("bindViewHolder", SkipStrategy::class.java) {
        override fun apply(view: NotesListView) {
            view.bindViewHolder(viewHolder, additionalList, position)
        }
    }

    /**
     * The queue acts on the strategy named here, so it has to match the SingleStateStrategy
     * annotation on changeSelectedAll.
     */
    inner class ChangeSelectedAllCommand(val selected: Boolean, val additionalList: List<NotesListAdapter.AdditionalData>) : ViewCommand<NotesListView>("changeSelectedAll", SingleStateStrategy::class.java) {
        override fun apply(view: NotesListView) {
            view.changeSelectedAll(selected, additionalList)
        }
    }

    inner class ShowRemoveSnackbarCommand(val notes: List<Note>) : ViewCommand<NotesListView>("showRemoveSnackbar", SkipStrategy::class.java) {
        override fun apply(view: NotesListView) {
            view.showRemoveSnackbar(notes)
        }
    }

    /**
     * Unlike the other stored commands, this one uses plain AddToEndStrategy, so queued updates
     * accumulate and none are removed by tag.
     */
    inner class UpdateNoteCommand(val note: Note) : ViewCommand<NotesListView>("updateNote", AddToEndStrategy::class.java) {
        override fun apply(view: NotesListView) {
            view.updateNote(note)
        }
    }

}
