/*
 * Sits between RatePresenter and its attached RateViews: dismissState hands a command to
 * mViewCommands.beforeApply, calls every attached view, then marks the command applied.
 */
package com.mitavik.mobile.textgrabber.app.ui.presentation.rate_us

import com.arellomobile.mvp.viewstate.MvpViewState
import com.arellomobile.mvp.viewstate.ViewCommand
import com.arellomobile.mvp.viewstate.strategy.SkipStrategy

open class `RateView$$State` : MvpViewState<RateView>(), RateView {
    override fun dismissState() {
        val command = DismissStateCommand()
        mViewCommands.beforeApply(command)

        // With no view attached the method returns after beforeApply and skips afterApply; under
        // SkipStrategy the dismiss is not kept for views that attach later.
        if (mViews == null || mViews.isEmpty()) {
            return
        }

        for (view in mViews) {
            view.dismissState()
        }

        mViewCommands.afterApply(command)
    }

    inner class DismissStateCommand : ViewCommand<RateView>("dismissState", SkipStrategy::class.java) {
        override fun apply(view: RateView) {
            view.dismissState()
        }
    }
}
