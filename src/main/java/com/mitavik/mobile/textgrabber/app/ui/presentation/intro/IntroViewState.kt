/*
 * Sits between the intro presenter and its attached views. Each call is wrapped in a command,
 * recorded in mViewCommands, then forwarded to every attached view. Recorded commands are replayed
 * onto views that attach later, so a recreated screen gets back its toolbar, page and finish
 * state.
 */
package com.mitavik.mobile.textgrabber.app.ui.presentation.intro

import com.arellomobile.mvp.viewstate.MvpViewState
import com.arellomobile.mvp.viewstate.ViewCommand
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy

class `IntroView$$State` : MvpViewState<IntroView>(), IntroView {

    /**
     * If no view is attached, the method returns after beforeApply. The command stays queued and
     * reaches the view once it attaches. afterApply runs only after a live delivery. The same
     * pattern holds in changePageTo and finish.
     */
    override fun updateToolbar(position: Int) {
        val command = UpdateToolbarCommand(position)
        mViewCommands.beforeApply(command)

        if (mViews == null || mViews.isEmpty()) {
            return
        }

        for (view in mViews) {
            view.updateToolbar(position)
        }

        mViewCommands.afterApply(command)
    }

    override fun changePageTo(position: Int) {
        val command = ChangePageToCommand(position)
        mViewCommands.beforeApply(command)

        if (mViews == null || mViews.isEmpty()) {
            return
        }

        for (view in mViews) {
            view.changePageTo(position)
        }

        mViewCommands.afterApply(command)
    }

    override fun finish() {
        val command = FinishCommand()
        mViewCommands.beforeApply(command)

        if (mViews == null || mViews.isEmpty()) {
            return
        }

        for (view in mViews) {
            view.finish()
        }

        mViewCommands.afterApply(command)
    }

    /**
     * The tag "updateToolbar" lets AddToEndSingleStrategy drop an earlier queued toolbar update.
     * Calls with position 1 and then 3 leave only position 3 to replay.
     */
    inner class UpdateToolbarCommand(val position: Int) :
        ViewCommand<IntroView>("updateToolbar", AddToEndSingleStrategy::class.java) {
        override fun apply(view: IntroView) {
            view.updateToolbar(position)
        }
    }

    inner class ChangePageToCommand(val position: Int) :
        ViewCommand<IntroView>("changePageTo", AddToEndSingleStrategy::class.java) {
        override fun apply(view: IntroView) {
            view.changePageTo(position)
        }
    }

    inner class FinishCommand :
        ViewCommand<IntroView>("finish", AddToEndSingleStrategy::class.java) {
        override fun apply(view: IntroView) {
            view.finish()
        }
    }
}
