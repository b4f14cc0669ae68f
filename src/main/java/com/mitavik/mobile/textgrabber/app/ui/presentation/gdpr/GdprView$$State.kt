/*
 * Moxy view state for GdprView. finishActivity is recorded as a single-state command and sent to
 * each attached view, or kept for replay when none is attached.
 */
package com.mitavik.mobile.textgrabber.app.ui.presentation.gdpr

import com.arellomobile.mvp.viewstate.MvpViewState
import com.arellomobile.mvp.viewstate.ViewCommand
import com.arellomobile.mvp.viewstate.strategy.SingleStateStrategy

open class `GdprView$$State` : MvpViewState<GdprView>(), GdprView {

    override fun finishActivity() {
        val command = FinishActivityCommand()
        // SingleStateStrategy clears earlier recorded commands, so only this finish waits for a
        // view.
        mViewCommands.beforeApply(command)
        if (mViews == null || mViews.isEmpty()) {
            return
        }

        for (view in mViews) {
            view.finishActivity()
        }

        mViewCommands.afterApply(command)
    }

    inner class FinishActivityCommand : ViewCommand<GdprView>(
        "finishActivity",
        SingleStateStrategy::class.java
    ) {
        override fun apply(mvpView: GdprView) {
            mvpView.finishActivity()
        }
    }
}
