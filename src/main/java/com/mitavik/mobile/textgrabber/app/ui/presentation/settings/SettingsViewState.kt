/*
 * Stands in for SettingsView, recording commands and forwarding them to the attached views.
 * showList wraps the list in a ShowListCommand and registers it with the command queue before
 * delivery. It then calls every attached view and finally marks the command as applied. With no
 * views attached, it returns right after queuing, and Moxy replays the command when a view
 * attaches.
 */
package com.mitavik.mobile.textgrabber.app.ui.presentation.settings

import com.mitavik.mobile.textgrabber.app.data.entity.BaseSettingsItem
import com.arellomobile.mvp.viewstate.MvpViewState
import com.arellomobile.mvp.viewstate.ViewCommand
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy

@Suppress("MemberVisibilityCanBePrivate")
open class `SettingsView$$State` : MvpViewState<SettingsView>(), SettingsView {

    inner class ShowListCommand(@get:Suppress("unused") val items: List<BaseSettingsItem>) :
        ViewCommand<SettingsView>("showList", AddToEndSingleStrategy::class.java) {

        /**
         * Replays the stored list onto a view, which Moxy uses when restoring state to a newly
         * attached view.
         */
        override fun apply(view: SettingsView) {
            view.showList(items)
        }
    }

    override fun showList(items: List<BaseSettingsItem>) {
        val command =
            ShowListCommand(
                items
            )
        mViewCommands.beforeApply(
            command
        )
        // On this early return, afterApply is skipped, so the command stays in the queue.
        if (mViews == null || mViews.isEmpty()) {
            return
        }

        for (view in mViews) {
            view.showList(items)
        }
        mViewCommands.afterApply(
            command
        )
    }
}
