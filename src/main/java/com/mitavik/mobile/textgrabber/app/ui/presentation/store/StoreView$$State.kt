/*
 * Records presenter calls so views that attach later can have them replayed. Each method wraps its
 * call in a command, registers it with mViewCommands.beforeApply, forwards it to every attached
 * view and then calls afterApply. With no views attached it returns after beforeApply, so the
 * command stays queued until a view attaches. All commands use AddToEndSingleStrategy, so the
 * queue keeps only the latest command of each type.
 */
package com.mitavik.mobile.textgrabber.app.ui.presentation.store

import com.arellomobile.mvp.viewstate.MvpViewState
import com.arellomobile.mvp.viewstate.ViewCommand
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy

open class `StoreView$$State` : MvpViewState<StoreView>(), StoreView {
    override fun showCongratsOnPremiumViews() {
        val command = ShowCongratsOnPremiumViewsCommand()
        mViewCommands.beforeApply(command)

        // Returning here skips afterApply, but the command is already queued.
        if(mViews == null || mViews!!.isEmpty()) {
            return
        }

        for (v in mViews) {
            v.showCongratsOnPremiumViews()
        }

        mViewCommands.afterApply(command)
    }

    /**
     * Replays the call to a view that attaches after the original call.
     */
    inner class ShowCongratsOnPremiumViewsCommand : ViewCommand<StoreView>("showCongratsOnPremiumViews", AddToEndSingleStrategy::class.java) {
        override fun apply(view: StoreView) {
            view.showCongratsOnPremiumViews()
        }
    }

    /**
     * Parameter names follow StoreView, including reqularPrice.
     */
    override fun showActualPrice(salePrice: String, twoMonthsPrice: String, reqularPrice: String) {
        val command = ShowActualPriceCommand(salePrice, twoMonthsPrice, reqularPrice)
        mViewCommands.beforeApply(command)
        if(mViews == null || mViews!!.isEmpty()) {
            return
        }
        for (v in mViews) {
            v.showActualPrice(salePrice, twoMonthsPrice, reqularPrice)
        }
        mViewCommands.afterApply(command)
    }

    /**
     * Holds the three strings so a replay shows the same prices as the original call.
     */
    inner class ShowActualPriceCommand(
            val salePrice: String,
            val twoMonthsPrice: String,
            val reqularPrice: String) : ViewCommand<StoreView>("showActualPrice", AddToEndSingleStrategy::class.java) {
        override fun apply(view: StoreView) {
            view.showActualPrice(salePrice, twoMonthsPrice, reqularPrice)
        }
    }

    override fun showError() {
        val command = ShowErrorCommand()
        mViewCommands.beforeApply(command)
        if(mViews == null || mViews!!.isEmpty()) {
            return
        }
        for (v in mViews) {
            v.showError()
        }
        mViewCommands.afterApply(command)
    }

    inner class ShowErrorCommand : ViewCommand<StoreView>("showError", AddToEndSingleStrategy::class.java) {
        override fun apply(view: StoreView) {
            view.showError()
        }
    }

    override fun showToastDebug(message: String) {
        val command = ShowToastDebugCommand(message)
        mViewCommands.beforeApply(command)
        if(mViews == null || mViews!!.isEmpty()) {
            return
        }
        for (v in mViews) {
            v.showToastDebug(message)
        }
        mViewCommands.afterApply(command)
    }

    inner class ShowToastDebugCommand(val message: String) : ViewCommand<StoreView>("showToastDebug", AddToEndSingleStrategy::class.java) {
        override fun apply(view: StoreView) {
            view.showToastDebug(message)
        }
    }
}
