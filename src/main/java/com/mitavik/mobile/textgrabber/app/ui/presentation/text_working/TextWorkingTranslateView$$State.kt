/*
 * Implements TextWorkingTranslateView by wrapping each call in a ViewCommand and passing it to
 * mViewCommands.beforeApply. It then forwards the call to every attached view and calls
 * afterApply. Every command here uses SingleStateStrategy, so each call clears the stored queue
 * and leaves only itself to be replayed to a view that attaches later.
 */
package com.mitavik.mobile.textgrabber.app.ui.presentation.text_working

import com.arellomobile.mvp.viewstate.MvpViewState
import com.arellomobile.mvp.viewstate.ViewCommand
import com.arellomobile.mvp.viewstate.strategy.SingleStateStrategy

class `TextWorkingTranslateView$$State` : MvpViewState<TextWorkingTranslateView>(), TextWorkingTranslateView {

    /**
     * initEditView()
     */
    override fun initEditView() {
        val initEditViewCommand = InitEditViewCommand()
        mViewCommands.beforeApply(initEditViewCommand)
        // If no view is attached the call ends here, but the command already queued by beforeApply
        // is still delivered when a view attaches.
        if (mViews == null || mViews.isEmpty()) {
            return
        }
        for (view in mViews) {
            view.initEditView()
        }
        mViewCommands.afterApply(initEditViewCommand)
    }

    /**
     * morphingToolbar(hasFocus)
     */
    override fun morphingToolbar(hasFocus: Boolean) {
        // The hasFocus value is captured in the command, so a replay on attach passes the same
        // flag; for example, true stays true.
        val morphingToolbarCommand = MorphingToolbarCommand(hasFocus)
        mViewCommands.beforeApply(morphingToolbarCommand)
        if (mViews == null || mViews.isEmpty()) {
            return
        }
        for (view in mViews) {
            view.morphingToolbar(hasFocus)
        }

        mViewCommands.afterApply(morphingToolbarCommand)
    }

    /**
     * cancelChanges()
     *
     */
    override fun cancelChanges() {
        val cancelChangesCommand = CancelChangesCommand()
        mViewCommands.beforeApply(cancelChangesCommand)
        if (mViews == null || mViews.isEmpty()) {
            return
        }
        for (view in mViews) {
            view.cancelChanges()
        }

        mViewCommands.afterApply(cancelChangesCommand)
    }

    override fun applyChanges() {
        val applyChangesCommand = ApplyChangesCommand()
        mViewCommands.beforeApply(applyChangesCommand)
        if (mViews == null || mViews.isEmpty()) {
            return
        }
        for (view in mViews) {
            view.applyChanges()
        }

        mViewCommands.afterApply(applyChangesCommand)
    }

    inner class InitEditViewCommand : ViewCommand<TextWorkingTranslateView>("initEditView", SingleStateStrategy::class.java) {
        override fun apply(mvpView: TextWorkingTranslateView) {
            mvpView.initEditView()
        }
    }

    inner class MorphingToolbarCommand(@JvmField val hasFocus: Boolean) :
        ViewCommand<TextWorkingTranslateView>("morphingToolbar", SingleStateStrategy::class.java) {
        override fun apply(mvpView: TextWorkingTranslateView) {
            mvpView.morphingToolbar(hasFocus)
        }
    }

    /**
     * Cancel and apply also use SingleStateStrategy, so after applyChanges the queue holds only
     * ApplyChangesCommand. A view attaching afterwards receives applyChanges again rather than
     * initEditView or the last toolbar state.
     */
    inner class CancelChangesCommand : ViewCommand<TextWorkingTranslateView>("cancelChanges", SingleStateStrategy::class.java) {
        override fun apply(mvpView: TextWorkingTranslateView) {
            mvpView.cancelChanges()
        }
    }

    inner class ApplyChangesCommand : ViewCommand<TextWorkingTranslateView>("applyChanges", SingleStateStrategy::class.java) {
        override fun apply(mvpView: TextWorkingTranslateView) {
            mvpView.applyChanges()
        }
    }

}
