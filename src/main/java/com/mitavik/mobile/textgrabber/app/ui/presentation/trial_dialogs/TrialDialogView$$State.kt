/*
 * Records each TrialDialogView call as a command and forwards it to every attached view. Moxy can
 * then hold a call made while no view is attached and apply it when one attaches.
 */
package com.mitavik.mobile.textgrabber.app.ui.presentation.trial_dialogs

import com.arellomobile.mvp.viewstate.MvpViewState
import com.arellomobile.mvp.viewstate.ViewCommand
import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy

open class `TrialDialogView$$State` : MvpViewState<TrialDialogView>(), TrialDialogView {

    override fun dismissDialog() {
        val command = DismissDialogCommand()
        // beforeApply queues the command before the view check. With no views attached, the method
        // returns early and the command stays queued for the next view that attaches.
        this.mViewCommands.beforeApply(command)

        if (this.mViews == null || this.mViews.isEmpty()) {
            return
        }

        for (t in this.mViews) {
            t.dismissDialog()
        }

        // Under OneExecutionStateStrategy this removes the command once it has reached the views,
        // so it is not replayed later.
        this.mViewCommands.afterApply(command)
    }

    override fun showDialog(headerID: Int, title: String, content: String) {
        val command = ShowDialogCommand(headerID, title, content)
        this.mViewCommands.beforeApply(command)

        if (this.mViews == null || this.mViews.isEmpty()) {
            return
        }

        for (t in this.mViews) {
            t.showDialog(headerID, title, content)
        }

        this.mViewCommands.afterApply(command)
    }

    /**
     * The command classes hold the call's arguments, so the same call can be applied to a view
     * later.
     */
    inner class DismissDialogCommand : ViewCommand<TrialDialogView>("dismissDialog", OneExecutionStateStrategy::class.java) {
        override fun apply(view: TrialDialogView) {
            view.dismissDialog()
        }
    }

    inner class ShowDialogCommand(val headerID: Int, val title: String, val content: String)
        : ViewCommand<TrialDialogView>("showDialog", OneExecutionStateStrategy::class.java) {
        override fun apply(view: TrialDialogView) {
            view.showDialog(headerID, title, content)
        }
    }
}
