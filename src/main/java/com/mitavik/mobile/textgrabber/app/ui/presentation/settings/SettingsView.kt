/*
 * Declares showList as the only view command. The AddToEndSingle strategy keeps just the latest
 * showList, so a view that reattaches receives only the most recent list.
 */
package com.mitavik.mobile.textgrabber.app.ui.presentation.settings

import com.mitavik.mobile.textgrabber.app.data.entity.BaseSettingsItem
import com.arellomobile.mvp.MvpView
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy
import com.arellomobile.mvp.viewstate.strategy.StateStrategyType

@StateStrategyType(AddToEndSingleStrategy::class)
interface SettingsView : MvpView {
    @Suppress("unused")
    fun showList(items: List<BaseSettingsItem>)
}
