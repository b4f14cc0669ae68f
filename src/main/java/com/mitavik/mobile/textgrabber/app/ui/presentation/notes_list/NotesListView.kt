/*
 * Defines the calls the notes list presenter sends to its screen. Each call is tagged with a Moxy
 * state strategy that decides whether it is kept for replay to a re-attached view.
 */
package com.mitavik.mobile.textgrabber.app.ui.presentation.notes_list

import com.mitavik.mobile.textgrabber.app.data.entity.Note
import com.mitavik.mobile.textgrabber.app.ui.adapter.notes.NotesListAdapter
import com.mitavik.mobile.textgrabber.app.ui.adapter.notes.holder.NotesItemViewHolder
import com.arellomobile.mvp.MvpView
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy
import com.arellomobile.mvp.viewstate.strategy.AddToEndStrategy
import com.arellomobile.mvp.viewstate.strategy.SingleStateStrategy
import com.arellomobile.mvp.viewstate.strategy.SkipStrategy
import com.arellomobile.mvp.viewstate.strategy.StateStrategyType

/**
 * The interface-level AddToEndSingleStrategy is the default for methods without their own
 * annotation, such as hideEditIcon, showEditIcon, scrollUp and changeToolbarBack.
 */
@StateStrategyType(AddToEndSingleStrategy::class)
interface NotesListView : MvpView {
    @StateStrategyType(AddToEndSingleStrategy::class)
    fun clickFab()

    @StateStrategyType(AddToEndSingleStrategy::class)
    fun addNotesToView(notes: List<Note>)

    @StateStrategyType(AddToEndSingleStrategy::class)
    fun selectedAll(isSelected: Boolean)

    fun hideEditIcon()

    fun showEditIcon()

    fun scrollUp()

    fun changeToolbarBack()

    /**
     * With the skip strategy, the call reaches only views attached at that moment and is not
     * replayed later.
     */
    @StateStrategyType(SkipStrategy::class)
    fun notifyRecyclerView()

    @StateStrategyType(AddToEndSingleStrategy::class)
    fun updateCheckedState(notEmpty: Boolean, isAllChecked: Boolean, count: Int)

    @StateStrategyType(SkipStrategy::class)
    fun bindViewHolder(viewHolder: NotesItemViewHolder, additionalList: List<NotesListAdapter.AdditionalData>, position: Int)

    @StateStrategyType(SingleStateStrategy::class)
    fun changeSelectedAll(selected: Boolean, additionalList: List<NotesListAdapter.AdditionalData>)

    @StateStrategyType(SkipStrategy::class)
    fun showRemoveSnackbar(notes: List<Note>)

    /**
     * Plain add-to-end keeps every updateNote call, so several note updates are all replayed in
     * order.
     */
    @StateStrategyType(AddToEndStrategy::class)
    fun updateNote(note: Note)
}
