/*
 * Records every NotesView call as a command so the UI state survives the view detaching. Each
 * method wraps its arguments in a ViewCommand, hands it to the command queue, then calls the same
 * method on each attached view. When a view attaches later, the library replays the queued
 * commands to it. Each command's strategy decides which earlier commands the queue keeps.
 */
package com.mitavik.mobile.textgrabber.app.ui.presentation.notes_activity

import android.view.Menu
import com.mitavik.mobile.textgrabber.app.ui.manager.notes.NotesToolbarProvider
import com.arellomobile.mvp.viewstate.MvpViewState
import com.arellomobile.mvp.viewstate.ViewCommand
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy
import com.arellomobile.mvp.viewstate.strategy.SingleStateStrategy

open class `NotesView$$State` : MvpViewState<NotesView>(), NotesView {

    /**
     * AddToEndSingleStrategy removes any earlier queued ShowMenuCommand and appends this one, so
     * only the latest menu call is replayed. The next four commands behave the same way.
     */
    inner class ShowMenuCommand(val toolbarProvider: NotesToolbarProvider) : ViewCommand<NotesView>("showMenu", AddToEndSingleStrategy::class.java) {
        override fun apply(view: NotesView) {
            view.showMenu(toolbarProvider)
        }
    }

    inner class SelectNavigationMenuCommand(val itemId: Int) : ViewCommand<NotesView>("selectNavigationMenu", AddToEndSingleStrategy::class.java) {
        override fun apply(view: NotesView) {
            view.selectNavigationMenu(itemId)
        }
    }

    inner class ShowToolbarCommand(val isVisible: Boolean, val toolbarProvider: NotesToolbarProvider) : ViewCommand<NotesView>("showToolbar", AddToEndSingleStrategy::class.java) {
        override fun apply(view: NotesView) {
            view.showToolbar(isVisible, toolbarProvider)
        }
    }

    inner class CreateMenuCommand(val currentToolbarMenu: Int, val menu: Menu?) : ViewCommand<NotesView>("createMenu", AddToEndSingleStrategy::class.java) {
        override fun apply(view: NotesView) {
            view.createMenu(currentToolbarMenu, menu)
        }
    }

    inner class InitToolbarCommand(val toolbarProvider: NotesToolbarProvider) : ViewCommand<NotesView>("initToolbar", AddToEndSingleStrategy::class.java) {
        override fun apply(view: NotesView) {
            view.initToolbar(toolbarProvider)
        }
    }

    /**
     * SingleStateStrategy clears the whole queue before adding this command, so right after
     * changeCheckedIcon only it would be replayed. Commands queued afterwards are appended behind
     * it.
     */
    inner class ChangeCheckedIconCommand(val count: Int) : ViewCommand<NotesView>("changeCheckedIcon", SingleStateStrategy::class.java) {
        override fun apply(view: NotesView) {
            view.changeCheckedIcon(count)
        }
    }

    /**
     * Uses the same SingleStateStrategy, so queuing it discards every other pending command,
     * including a pending ChangeCheckedIconCommand.
     */
    inner class ChangeAllCheckedCommand(val isChecked: Boolean) : ViewCommand<NotesView>("changeAllChecked", SingleStateStrategy::class.java) {
        override fun apply(view: NotesView) {
            view.changeAllChecked(isChecked)
        }
    }

    /**
     * Every method below follows these same steps; only the command and the view call differ.
     */
    override fun createMenu(currentToolbarMenu: Int, menu: Menu?) {
        val command = CreateMenuCommand(currentToolbarMenu, menu)

        // The command is queued under its strategy before anything is applied, so it is kept even
        // when no view is attached.
        mViewCommands.beforeApply(command)

        // With no views attached, the command stays queued for replay on the next attach and
        // afterApply is skipped.
        if (mViews == null || mViews.isEmpty()) {
            return
        }

        // Calls the view method directly rather than command.apply, which has the same effect.
        for (view in mViews) {
            view.createMenu(currentToolbarMenu, menu)
        }

        // Lets the strategy act on the command once it has been shown to the attached views.
        mViewCommands.afterApply(command)
    }

    override fun initToolbar(toolbarProvider: NotesToolbarProvider) {
        val command = InitToolbarCommand(toolbarProvider)

        mViewCommands.beforeApply(command)

        if (mViews == null || mViews.isEmpty()) {
            return
        }

        for (view in mViews) {
            view.initToolbar(toolbarProvider)
        }

        mViewCommands.afterApply(command)
    }

    override fun changeCheckedIcon(count: Int) {
        val command = ChangeCheckedIconCommand(count)

        mViewCommands.beforeApply(command)

        if (mViews == null || mViews.isEmpty()) {
            return
        }

        for (view in mViews) {
            view.changeCheckedIcon(count)
        }

        mViewCommands.afterApply(command)
    }

    override fun changeAllChecked(isChecked: Boolean) {
        val command = ChangeAllCheckedCommand(isChecked)

        mViewCommands.beforeApply(command)

        if (mViews == null || mViews.isEmpty()) {
            return
        }

        for (view in mViews) {
            view.changeAllChecked(isChecked)
        }

        mViewCommands.afterApply(command)
    }

    override fun showMenu(toolbarProvider: NotesToolbarProvider) {
        val command = ShowMenuCommand(toolbarProvider)

        mViewCommands.beforeApply(command)

        if (mViews == null || mViews.isEmpty()) {
            return
        }

        for (view in mViews) {
            view.showMenu(toolbarProvider)
        }

        mViewCommands.afterApply(command)
    }

    override fun selectNavigationMenu(itemId: Int) {
        val command = SelectNavigationMenuCommand(itemId)

        mViewCommands.beforeApply(command)

        if (mViews == null || mViews.isEmpty()) {
            return
        }

        for (view in mViews) {
            view.selectNavigationMenu(itemId)
        }

        mViewCommands.afterApply(command)
    }

    /**
     * Both arguments travel in one command, so a replay restores visibility together with the
     * provider passed in that call.
     */
    override fun showToolbar(isVisible: Boolean, toolbarProvider: NotesToolbarProvider) {
        val command = ShowToolbarCommand(isVisible, toolbarProvider)

        mViewCommands.beforeApply(command)

        if (mViews == null || mViews.isEmpty()) {
            return
        }

        for (view in mViews) {
            view.showToolbar(isVisible, toolbarProvider)
        }

        mViewCommands.afterApply(command)
    }
}
