/*
 * Queues MoreView commands and forwards them to attached views. A view attaching later receives
 * the queued initRecyclerView and the latest showList, in queue order.
 */
package com.mitavik.mobile.textgrabber.app.ui.presentation.more

import com.mitavik.mobile.textgrabber.app.data.entity.MoreItem
import com.arellomobile.mvp.viewstate.MvpViewState
import com.arellomobile.mvp.viewstate.ViewCommand
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy

open class `MoreView$$State` : MvpViewState<MoreView>(), MoreView {
    override fun showList(list: List<MoreItem>) {
        val command = ShowListCommand(list)
        mViewCommands.beforeApply(command)
        // If no view is attached, the list is only queued; afterApply runs only once views have
        // received it.
        if (mViews == null || mViews.isEmpty()) return
        for (view in mViews) view.showList(list)
        mViewCommands.afterApply(command)
    }

    /**
     * Stores the list it was given, so a replay shows these same items.
     */
    inner class ShowListCommand(val items: List<MoreItem>) :
            ViewCommand<MoreView>("showList", AddToEndSingleStrategy::class.java) {

        override fun apply(view: MoreView) {
            view.showList(items)
        }
    }

    override fun initRecyclerView() {
        val command = InitRecyclerViewCommand()
        mViewCommands.beforeApply(command)
        if (mViews == null || mViews.isEmpty()) return
        for (view in mViews) view.initRecyclerView()
        mViewCommands.afterApply(command)
    }

    inner class InitRecyclerViewCommand :
            ViewCommand<MoreView>("initRecyclerView", AddToEndSingleStrategy::class.java) {

        override fun apply(view: MoreView) {
            view.initRecyclerView()
        }
    }
}
