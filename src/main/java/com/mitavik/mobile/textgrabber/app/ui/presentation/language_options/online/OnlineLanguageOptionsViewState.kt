/*
 * Stands between the presenter and its views: each view method wraps its arguments in a command
 * object, registers it with the shared mViewCommands queue, forwards the call to every attached
 * view, then lets the queue finish with it. The command classes replay the same call on the view
 * they are given, which the queue uses for views that attach after the call was made.
 */
package com.mitavik.mobile.textgrabber.app.ui.presentation.language_options.online

import com.mitavik.mobile.textgrabber.app.legacy.translator.TextGrabberLanguage
import com.arellomobile.mvp.viewstate.MvpViewState
import com.arellomobile.mvp.viewstate.ViewCommand
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy
import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy

class `OnlineLanguageOptionsView$$State` : MvpViewState<OnlineLanguageOptionsView>(), OnlineLanguageOptionsView {

    /**
     * Each command's tag and strategy class tell the queue whether to keep it; under the
     * one-execution strategy it is removed once it has run.
     */
    inner class SetTitleCommand(val titleResId: Int): ViewCommand<OnlineLanguageOptionsView>(
            "setTitle",
            OneExecutionStateStrategy::class.java
    ) {
        override fun apply(view: OnlineLanguageOptionsView) {
            view.setTitle(titleResId)
        }
    }

    inner class SetupListAdapterCommand(val selected: TextGrabberLanguage): ViewCommand<OnlineLanguageOptionsView>(
            "setupListAdapter",
            OneExecutionStateStrategy::class.java
    ) {
        override fun apply(view: OnlineLanguageOptionsView) {
            view.setupListAdapter(selected)
        }
    }

    inner class SendToActivityResultCommand(
            val direction: Long,
            val languageName: String
    ): ViewCommand<OnlineLanguageOptionsView>("sendToActivityResult", OneExecutionStateStrategy::class.java) {
        override fun apply(view: OnlineLanguageOptionsView) {
           view.sendToActivityResult(direction, languageName)
        }
    }

    /**
     * Under the add-to-end-single strategy a new list command replaces any earlier one of the same
     * kind, so only the latest list is replayed.
     */
    inner class AddToListCommand(
            val list: Collection<Any>
    ): ViewCommand<OnlineLanguageOptionsView>("addToList", AddToEndSingleStrategy::class.java) {
        override fun apply(view: OnlineLanguageOptionsView) {
            view.addToList(list)
        }
    }

    override fun setTitle(titleResId: Int) {
        val command = SetTitleCommand(titleResId)
        mViewCommands.beforeApply(command)

        // With no view attached the call returns before afterApply, so the command stays queued
        // and runs when a view attaches; the other three methods follow the same pattern.
        if (mViews == null || mViews!!.isEmpty()) {
            return
        }

        mViews!!.forEach { it.setTitle(titleResId) }

        mViewCommands.afterApply(command)
    }

    override fun setupListAdapter(selected: TextGrabberLanguage) {
        val command = SetupListAdapterCommand(selected)
        mViewCommands.beforeApply(command)

        if (mViews == null || mViews!!.isEmpty()) {
            return
        }

        mViews!!.forEach { it.setupListAdapter(selected) }

        mViewCommands.afterApply(command)
    }

    override fun sendToActivityResult(direction: Long, languageName: String) {
        val command = SendToActivityResultCommand(direction, languageName)
        mViewCommands.beforeApply(command)

        if (mViews == null || mViews!!.isEmpty()) {
            return
        }

        mViews!!.forEach { it.sendToActivityResult(direction, languageName) }

        mViewCommands.afterApply(command)
    }

    override fun addToList(list: Collection<Any>) {
        val command = AddToListCommand(list)
        mViewCommands.beforeApply(command)

        if (mViews == null || mViews!!.isEmpty()) {
            return
        }

        mViews!!.forEach { it.addToList(list) }

        mViewCommands.afterApply(command)
    }
}
