/*
 * Commands the offline language dialog receives. The item list and selected pair are kept for
 * replay on reattach, while the result signal runs once.
 */
package com.mitavik.mobile.textgrabber.app.ui.presentation.language_options.offline

import com.arellomobile.mvp.MvpView
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy
import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy
import com.arellomobile.mvp.viewstate.strategy.SingleStateStrategy
import com.arellomobile.mvp.viewstate.strategy.StateStrategyType

interface OfflineLanguageOptionsView : MvpView {

    @StateStrategyType(AddToEndSingleStrategy::class)
    fun showList(listPair: List<Any>)

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun sendToActivityResult()

    /**
     * SingleStateStrategy clears every queued command before storing this one, which is why the
     * presenter calls it before showList.
     */
    @StateStrategyType(SingleStateStrategy::class)
    fun setupListAdapter(selectedPair: Any)

}
