/*
 * Sits between GdprNewUserPresenter and its views. Each call becomes a command that is recorded in
 * the queue and then forwarded to every attached view, so a view that attaches later can be
 * brought up to date from the queue.
 */
package com.mitavik.mobile.bcr.ui.presentation.gdpr

import com.arellomobile.mvp.viewstate.MvpViewState
import com.arellomobile.mvp.viewstate.ViewCommand
import com.arellomobile.mvp.viewstate.strategy.AddToEndStrategy
import com.arellomobile.mvp.viewstate.strategy.SingleStateStrategy

open class `GdprNewUserView$$State` : MvpViewState<GdprNewUserView>(), GdprNewUserView {
    override fun setAgreeAndContinueButtonEnabled(enabled: Boolean) {
        val command = SetAgreeAndContinueButtonEnabledCommand(enabled)
        // The command is recorded before the empty check. A call made while no view is attached is
        // still queued and replayed when one attaches, and afterApply is skipped in that case.
        mViewCommands.beforeApply(command)
        if (mViews == null || mViews.isEmpty())
            return
        for (view in mViews) {
            view.setAgreeAndContinueButtonEnabled(enabled)
        }
        mViewCommands.afterApply(command)
    }

    override fun finishActivity() {
        val command = FinishActivityCommand()
        mViewCommands.beforeApply(command)
        if (mViews == null || mViews.isEmpty())
            return
        for (view in mViews) {
            view.finishActivity()
        }
        mViewCommands.afterApply(command)
    }


    /**
     * With AddToEndStrategy, each enable or disable is appended to the queue and replayed in order
     * to a newly attached view.
     */
    inner class SetAgreeAndContinueButtonEnabledCommand internal constructor(@JvmField val enabled: Boolean) : ViewCommand<GdprNewUserView>("setAgreeAndContinueButtonEnabled", AddToEndStrategy::class.java) {

        override fun apply(view: GdprNewUserView) {
            view.setAgreeAndContinueButtonEnabled(enabled)
        }
    }


    /**
     * Under SingleStateStrategy, recording the finish drops any queued button commands.
     */
    inner class FinishActivityCommand internal constructor() : ViewCommand<GdprNewUserView>("finishActivity", SingleStateStrategy::class.java) {

        override fun apply(view: GdprNewUserView) {
            view.finishActivity()
        }
    }
}
