/*
 * Commands an intro screen receives from its presenter. Each uses AddToEndSingleStrategy, so only
 * the latest call of each is kept for replay.
 */
package com.mitavik.mobile.textgrabber.app.ui.presentation.intro

import com.arellomobile.mvp.MvpView
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy
import com.arellomobile.mvp.viewstate.strategy.StateStrategyType

@StateStrategyType(AddToEndSingleStrategy::class)
interface IntroView : MvpView {

    fun updateToolbar(position: Int)

    fun changePageTo(position: Int)

    fun finish()
}
