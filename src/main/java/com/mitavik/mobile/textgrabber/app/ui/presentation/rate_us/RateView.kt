/*
 * Declares the one command RatePresenter sends; under the class-level SkipStrategy it reaches only
 * views attached at that moment.
 */
package com.mitavik.mobile.textgrabber.app.ui.presentation.rate_us

import com.arellomobile.mvp.MvpView
import com.arellomobile.mvp.viewstate.strategy.SkipStrategy
import com.arellomobile.mvp.viewstate.strategy.StateStrategyType

@StateStrategyType(SkipStrategy::class)
interface RateView : MvpView {

    fun dismissState()

}
