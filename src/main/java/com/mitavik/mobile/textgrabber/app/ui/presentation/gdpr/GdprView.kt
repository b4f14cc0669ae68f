/*
 * View contract whose only call, finishActivity, replaces any earlier recorded commands when it is
 * recorded.
 */
package com.mitavik.mobile.textgrabber.app.ui.presentation.gdpr

import com.arellomobile.mvp.MvpView
import com.arellomobile.mvp.viewstate.strategy.SingleStateStrategy
import com.arellomobile.mvp.viewstate.strategy.StateStrategyType

interface GdprView : MvpView {
    @StateStrategyType(SingleStateStrategy::class)
    fun finishActivity()
}
