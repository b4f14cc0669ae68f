/*
 * Moxy view state for RecognizeLanguageView: each method wraps its arguments in a command, passes
 * it to mViewCommands.beforeApply, forwards the call to every attached view, then calls
 * afterApply. initViews and addToList use AddToEndSingleStrategy, so the latest call of each is
 * kept and replayed to views that attach later. continueBindViewHolder uses SkipStrategy and
 * reaches only views attached at that moment.
 */
package com.mitavik.mobile.textgrabber.app.ui.presentation.recognize_language

import android.view.View
import com.mitavik.mobile.textgrabber.app.ui.adapter.recognize_language.RecognizeLanguageAdapter
import com.mitavik.mobile.textgrabber.app.ui.adapter.recognize_language.holder.RecognizeItemViewHolder
import com.arellomobile.mvp.viewstate.MvpViewState
import com.arellomobile.mvp.viewstate.ViewCommand
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy
import com.arellomobile.mvp.viewstate.strategy.SkipStrategy

open class `RecognizeLanguageView$$State` : MvpViewState<RecognizeLanguageView>(), RecognizeLanguageView {


    override fun initViews(v: View) {
        val command = InitViewsCommand(v)
        mViewCommands.beforeApply(command)

        // With no view attached the method returns after beforeApply without calling afterApply;
        // the kept command still replays when a view attaches.
        if (mViews == null || mViews.isEmpty()) {
            return
        }

        for (view in mViews) {
            view.initViews(v)
        }

        mViewCommands.afterApply(command)
    }

    override fun addToList(list: Collection<Any>) {
        val command = AddToListCommand(list)
        mViewCommands.beforeApply(command)

        if (mViews == null || mViews.isEmpty()) {
            return
        }

        for (view in mViews) {
            view.addToList(list)
        }

        mViewCommands.afterApply(command)
    }

    override fun continueBindViewHolder(viewHolder: RecognizeItemViewHolder, checkedList: MutableList<RecognizeLanguageAdapter.InnerData>, position: Int) {
        // The command holds the presenter's own checkedList reference, so a view reads whatever
        // the list contains when the command is applied.
        val command = ContinueBindViewHolderCommand(viewHolder, checkedList, position)
        mViewCommands.beforeApply(command)

        if (mViews == null || mViews.isEmpty()) {
            return
        }

        for (view in mViews) {
            view.continueBindViewHolder(viewHolder, checkedList, position)
        }

        mViewCommands.afterApply(command)
    }


    /**
     * Holds the View that was passed in, so a replay to a later view passes that same View again.
     */
    inner class InitViewsCommand(
            @JvmField val v: View
    ) : ViewCommand<RecognizeLanguageView>("initViews", AddToEndSingleStrategy::class.java) {
        override fun apply(view: RecognizeLanguageView) {
            view.initViews(v)
        }
    }


    /**
     * Replay passes the same collection again, and under AddToEndSingleStrategy a newer addToList
     * replaces this one instead of being appended after it.
     */
    inner class AddToListCommand(
            @JvmField val list: Collection<Any>
    ) : ViewCommand<RecognizeLanguageView>("addToList", AddToEndSingleStrategy::class.java) {
        override fun apply(view: RecognizeLanguageView) {
            view.addToList(list)
        }
    }

    inner class ContinueBindViewHolderCommand(
            @JvmField val viewHolder: RecognizeItemViewHolder,
            @JvmField val checkedList: MutableList<RecognizeLanguageAdapter.InnerData>,
            @JvmField val position: Int
    ) : ViewCommand<RecognizeLanguageView>("continueBindViewHolder", SkipStrategy::class.java) {
        override fun apply(view: RecognizeLanguageView) {
            view.continueBindViewHolder(viewHolder, checkedList, position)
        }
    }
}
