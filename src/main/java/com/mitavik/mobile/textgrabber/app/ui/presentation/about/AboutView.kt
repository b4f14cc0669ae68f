/*
 * View contract for the about screen. It declares no methods, so the AddToEndSingle strategy has
 * no commands to apply.
 */
package com.mitavik.mobile.textgrabber.app.ui.presentation.about

import com.arellomobile.mvp.MvpView
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy
import com.arellomobile.mvp.viewstate.strategy.StateStrategyType

@StateStrategyType(AddToEndSingleStrategy::class)
interface AboutView : MvpView {
}
