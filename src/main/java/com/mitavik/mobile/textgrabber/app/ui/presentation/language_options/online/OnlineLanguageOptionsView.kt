package com.mitavik.mobile.textgrabber.app.ui.presentation.language_options.online

import com.mitavik.mobile.textgrabber.app.legacy.translator.TextGrabberLanguage
import com.arellomobile.mvp.MvpView
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy
import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy
import com.arellomobile.mvp.viewstate.strategy.StateStrategyType

/**
 * Declares the four calls the presenter makes on its view, each tagged with how the view state
 * keeps it: the title, the adapter setup and the result are delivered once and then dropped, while
 * only the latest addToList list is kept and handed to a view that attaches later.
 */
interface OnlineLanguageOptionsView: MvpView {

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun setTitle(titleResId: Int)

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun setupListAdapter(selected: TextGrabberLanguage)

    @StateStrategyType(AddToEndSingleStrategy::class)
    fun addToList(list: Collection<Any>)

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun sendToActivityResult(direction: Long, languageName: String)
}
