/*
 * Implements TextWorkingOriginalView as a recorder and broadcaster. Each call wraps its arguments
 * in a ViewCommand and hands it to mViewCommands.beforeApply so the command's strategy can store
 * it. It then forwards the call to every attached view and finally calls afterApply. initEditView
 * and morphingToolbar use SingleStateStrategy, which clears the stored queue and keeps just the
 * newest command for replay when a view attaches. cancelChanges and applyChanges use SkipStrategy,
 * which stores nothing.
 */
package com.mitavik.mobile.textgrabber.app.ui.presentation.text_working

import com.arellomobile.mvp.viewstate.MvpViewState
import com.arellomobile.mvp.viewstate.ViewCommand
import com.arellomobile.mvp.viewstate.strategy.SingleStateStrategy
import com.arellomobile.mvp.viewstate.strategy.SkipStrategy

class `TextWorkingOriginalView$$State` : MvpViewState<TextWorkingOriginalView>(), TextWorkingOriginalView {

    /**
     * initEditView()
     */
    override fun initEditView() {
        val initEditViewCommand = InitEditViewCommand()
        mViewCommands.beforeApply(initEditViewCommand)
        // With no view attached the method returns before afterApply. A single-state command is
        // still queued by beforeApply and reaches the view on attach, while a skipped cancel or
        // apply is simply lost.
        if (mViews == null || mViews.isEmpty()) {
            return
        }
        for (view in mViews) {
            view.initEditView()
        }
        mViewCommands.afterApply(initEditViewCommand)
    }

    /**
     * morphingToolbar(original, hasFocus)
     */
    override fun morphingToolbar(original: Boolean, hasFocus: Boolean) {
        // Example: morphingToolbar(true, false) followed by initEditView leaves only
        // InitEditViewCommand queued, because each single-state command clears the queue before
        // adding itself.
        val morphingToolbarCommand = MorphingToolbarCommand(original, hasFocus)
        mViewCommands.beforeApply(morphingToolbarCommand)
        if (mViews == null || mViews.isEmpty()) {
            return
        }
        for (view in mViews) {
            view.morphingToolbar(original, hasFocus)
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

    inner class InitEditViewCommand : ViewCommand<TextWorkingOriginalView>("initEditView", SingleStateStrategy::class.java) {
        override fun apply(mvpView: TextWorkingOriginalView) {
            mvpView.initEditView()
        }
    }

    inner class MorphingToolbarCommand(@JvmField val original: Boolean, @JvmField val hasFocus: Boolean) :
        ViewCommand<TextWorkingOriginalView>("morphingToolbar", SingleStateStrategy::class.java) {
        override fun apply(mvpView: TextWorkingOriginalView) {
            mvpView.morphingToolbar(original, hasFocus)
        }
    }

    inner class CancelChangesCommand : ViewCommand<TextWorkingOriginalView>("cancelChanges", SkipStrategy::class.java) {
        override fun apply(mvpView: TextWorkingOriginalView) {
            mvpView.cancelChanges()
        }
    }

    inner class ApplyChangesCommand : ViewCommand<TextWorkingOriginalView>("applyChanges", SkipStrategy::class.java) {
        override fun apply(mvpView: TextWorkingOriginalView) {
            mvpView.applyChanges()
        }
    }

}
