/*
 * Relays the offline dialog's three view calls to every attached view while recording them in
 * mViewCommands, whose strategy decides what a view that attaches later is replayed. Each method
 * wraps its arguments in a command, calls beforeApply, delivers the call directly if views exist,
 * then calls afterApply.
 */
package com.mitavik.mobile.textgrabber.app.ui.presentation.language_options.offline

import com.arellomobile.mvp.viewstate.MvpViewState
import com.arellomobile.mvp.viewstate.ViewCommand
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy
import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy
import com.arellomobile.mvp.viewstate.strategy.SingleStateStrategy

class `OfflineLanguageOptionsView$$State` : MvpViewState<OfflineLanguageOptionsView>(),
    OfflineLanguageOptionsView {
    override fun showList(listPair: List<Any>) {
        val command = ShowListCommand(listPair)
        mViewCommands.beforeApply(command)

        if (mViews == null || mViews.isEmpty()) {
            return
        }

        for (view in mViews) {
            view.showList(listPair)
        }

        mViewCommands.afterApply(command)
    }

    /**
     * With no view attached, the return skips afterApply, so this one-shot command stays queued
     * until a view attaches. Once it is delivered, OneExecutionStateStrategy drops it so it never
     * fires twice.
     */
    override fun sendToActivityResult() {
        val command = SendToActivityResultCommand()
        mViewCommands.beforeApply(command)

        if (mViews == null || mViews.isEmpty()) {
            return
        }

        for (view in mViews) {
            view.sendToActivityResult()
        }

        mViewCommands.afterApply(command)
    }

    /**
     * SingleStateStrategy empties the queue here. Calling this after showList would therefore
     * leave only the adapter setup to replay.
     */
    override fun setupListAdapter(selectedPairLang: Any) {
        val command = SetupListAdapterCommand(selectedPairLang)
        mViewCommands.beforeApply(command)

        if (mViews == null || mViews.isEmpty()) {
            return
        }

        for (view in mViews) {
            view.setupListAdapter(selectedPairLang)
        }

        mViewCommands.afterApply(command)
    }

    /**
     * AddToEndSingleStrategy keys on the tag "showList", so a new list replaces any earlier queued
     * one.
     */
    inner class ShowListCommand(val listPair: List<Any>) :
        ViewCommand<OfflineLanguageOptionsView>("showList", AddToEndSingleStrategy::class.java) {
        override fun apply(view: OfflineLanguageOptionsView) {
            view.showList(listPair)
        }
    }

    inner class SendToActivityResultCommand :
        ViewCommand<OfflineLanguageOptionsView>("sendToActivityResult", OneExecutionStateStrategy::class.java) {
        override fun apply(view: OfflineLanguageOptionsView) {
            view.sendToActivityResult()
        }
    }

    inner class SetupListAdapterCommand(val selectedPair: Any) :
        ViewCommand<OfflineLanguageOptionsView>("setupListAdapter", SingleStateStrategy::class.java) {
        override fun apply(view: OfflineLanguageOptionsView) {
            view.setupListAdapter(selectedPair)
        }
    }
}
