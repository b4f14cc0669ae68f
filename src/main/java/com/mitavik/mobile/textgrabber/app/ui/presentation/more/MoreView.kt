/*
 * Declares the commands MorePresenter sends its screen; each keeps only its latest call for replay
 * to reattached views.
 */
package com.mitavik.mobile.textgrabber.app.ui.presentation.more

import com.mitavik.mobile.textgrabber.app.data.entity.MoreItem
import com.arellomobile.mvp.MvpView
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy
import com.arellomobile.mvp.viewstate.strategy.StateStrategyType

@StateStrategyType(AddToEndSingleStrategy::class)
interface MoreView : MvpView {
    fun showList(items: List<MoreItem>)
    fun initRecyclerView()
}
