/*
 * Sits between LeftDrawerPresenter and its views. Each method wraps the call in a command, records
 * it in the command queue, then forwards it to every attached view. Queued commands are replayed
 * to views that attach later, so a recreated drawer regains its debug entry, selection and closed
 * state.
 */
package com.mitavik.mobile.textgrabber.app.ui.presentation.left_drawer

import com.arellomobile.mvp.viewstate.MvpViewState
import com.arellomobile.mvp.viewstate.ViewCommand
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy

open class `LeftDrawerView$$State` : MvpViewState<LeftDrawerView>(), LeftDrawerView {

    override fun selectLeftDrawerItem(id: Int) {
        val selectLeftDrawerItemCommand = SelectLeftDrawerItemCommand(id)
        mViewCommands.beforeApply(selectLeftDrawerItemCommand)
        // With no view attached, the command is only queued and applied when a view attaches;
        // afterApply is skipped in that case.
        if (mViews == null || mViews.isEmpty()) return
        for (view in mViews) view.selectLeftDrawerItem(id)
        mViewCommands.afterApply(selectLeftDrawerItemCommand)
    }

    /**
     * Carries the item id so a replay selects the same item. Under AddToEndSingleStrategy, a newer
     * selection replaces the queued one.
     */
    inner class SelectLeftDrawerItemCommand(val id: Int) :
            ViewCommand<LeftDrawerView>("selectLeftDrawerItem", AddToEndSingleStrategy::class.java) {

        override fun apply(view: LeftDrawerView) {
            view.selectLeftDrawerItem(id)
        }
    }

    override fun closeNavigationDrawer() {
        val closeNavigationDrawerCommand = CloseNavigationDrawerCommand()
        mViewCommands.beforeApply(closeNavigationDrawerCommand)
        if (mViews == null || mViews.isEmpty()) return
        for (view in mViews) view.closeNavigationDrawer()
        mViewCommands.afterApply(closeNavigationDrawerCommand)
    }

    inner class CloseNavigationDrawerCommand :
            ViewCommand<LeftDrawerView>("closeNavigationDrawer", AddToEndSingleStrategy::class.java) {

        override fun apply(view: LeftDrawerView) {
            view.closeNavigationDrawer()
        }
    }

    override fun showDebugMode() {
        val showDebugModeCommand = ShowDebugModeCommand()
        mViewCommands.beforeApply(showDebugModeCommand)
        if (mViews == null || mViews.isEmpty()) return
        for (view in mViews) view.showDebugMode()
        mViewCommands.afterApply(showDebugModeCommand)
    }

    inner class ShowDebugModeCommand :
            ViewCommand<LeftDrawerView>("showDebugMode", AddToEndSingleStrategy::class.java) {

        override fun apply(view: LeftDrawerView) {
            view.showDebugMode()
        }
    }
}
