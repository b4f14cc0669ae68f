/*
 * Declares the commands RecognizeLanguagePresenter sends to its screen; by default each uses
 * AddToEndSingleStrategy, keeping only the latest call per method for replay.
 */
package com.mitavik.mobile.textgrabber.app.ui.presentation.recognize_language

import android.view.View
import com.mitavik.mobile.textgrabber.app.ui.adapter.recognize_language.RecognizeLanguageAdapter
import com.mitavik.mobile.textgrabber.app.ui.adapter.recognize_language.holder.RecognizeItemViewHolder
import com.arellomobile.mvp.MvpView
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy
import com.arellomobile.mvp.viewstate.strategy.SkipStrategy
import com.arellomobile.mvp.viewstate.strategy.StateStrategyType

@StateStrategyType(AddToEndSingleStrategy::class)
interface RecognizeLanguageView : MvpView {

    fun initViews(v : View)

    fun addToList(list: Collection<Any>)

    /**
     * Overrides the default with SkipStrategy, so a bind call made with no view attached is
     * dropped rather than replayed.
     */
    @StateStrategyType(SkipStrategy::class)
    fun continueBindViewHolder(viewHolder: RecognizeItemViewHolder, checkedList: MutableList<RecognizeLanguageAdapter.InnerData>, position: Int)

}
