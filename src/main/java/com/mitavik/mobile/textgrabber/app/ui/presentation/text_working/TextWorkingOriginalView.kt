/*
 * Declares the four view calls that TextWorkingOriginalPresenter sends. Each @StateStrategyType
 * chooses replay behaviour: SingleStateStrategy keeps only the latest such call for views that
 * attach later, and SkipStrategy reaches only views attached at that moment.
 */
package com.mitavik.mobile.textgrabber.app.ui.presentation.text_working

import com.arellomobile.mvp.MvpView
import com.arellomobile.mvp.viewstate.strategy.SingleStateStrategy
import com.arellomobile.mvp.viewstate.strategy.SkipStrategy
import com.arellomobile.mvp.viewstate.strategy.StateStrategyType

interface TextWorkingOriginalView : MvpView {

    @StateStrategyType(value = SingleStateStrategy::class)
    fun initEditView()

    @StateStrategyType(value = SingleStateStrategy::class)
    fun morphingToolbar(original: Boolean, hasFocus: Boolean)

    @StateStrategyType(value = SkipStrategy::class)
    fun cancelChanges()

    @StateStrategyType(value = SkipStrategy::class)
    fun applyChanges()
}
