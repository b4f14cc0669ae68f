/*
 * Declares the editing card's commands. initEditView is stored and replayed on reattach, while
 * toolbar, cancel and apply calls reach only views attached at call time.
 */
package com.mitavik.mobile.textgrabber.app.ui.presentation.note.cards

import com.arellomobile.mvp.MvpView
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy
import com.arellomobile.mvp.viewstate.strategy.SkipStrategy
import com.arellomobile.mvp.viewstate.strategy.StateStrategyType

interface NoteOriginalView : MvpView {

    @StateStrategyType(value = AddToEndSingleStrategy::class)
    fun initEditView()
    @StateStrategyType(value = SkipStrategy::class)
    fun morphingToolbar(original: Boolean, hasFocus: Boolean)
    @StateStrategyType(value = SkipStrategy::class)
    fun cancelChanges()
    @StateStrategyType(value = SkipStrategy::class)
    fun applyChanges()
}
