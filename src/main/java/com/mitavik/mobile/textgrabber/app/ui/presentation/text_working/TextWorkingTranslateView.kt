/*
 * Declares the four view calls that TextWorkingTranslatePresenter sends. All of them carry
 * SingleStateStrategy, so the view state keeps only the latest call of any kind and replays it
 * when a view attaches.
 */
package com.mitavik.mobile.textgrabber.app.ui.presentation.text_working

import com.arellomobile.mvp.MvpView
import com.arellomobile.mvp.viewstate.strategy.SingleStateStrategy
import com.arellomobile.mvp.viewstate.strategy.StateStrategyType

interface TextWorkingTranslateView : MvpView {

    @StateStrategyType(value = SingleStateStrategy::class)
    fun initEditView()

    @StateStrategyType(value = SingleStateStrategy::class)
    fun morphingToolbar(hasFocus: Boolean)

    @StateStrategyType(value = SingleStateStrategy::class)
    fun cancelChanges()

    @StateStrategyType(value = SingleStateStrategy::class)
    fun applyChanges()
}
