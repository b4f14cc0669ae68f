/*
 * Commands the store presenter sends to its screen. Each uses AddToEndSingleStrategy, so a
 * reattached screen gets only the latest call of each method.
 */
package com.mitavik.mobile.textgrabber.app.ui.presentation.store

import com.arellomobile.mvp.MvpView
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy
import com.arellomobile.mvp.viewstate.strategy.StateStrategyType

@StateStrategyType(AddToEndSingleStrategy::class)
interface StoreView : MvpView {
    fun showCongratsOnPremiumViews()
    /**
     * Argument order must match the presenter: sale price, two-month price, then regular price.
     */
    fun showActualPrice(
            salePrice: String,
            twoMonthsPrice: String,
            reqularPrice: String)

    fun showError()

    fun showToastDebug(message: String)
}
