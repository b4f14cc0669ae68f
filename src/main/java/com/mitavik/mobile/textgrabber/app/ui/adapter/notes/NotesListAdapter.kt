/*
 * Drives a RecyclerView of notes, choosing an empty-state row or a note row, and keeps selection
 * state for each row in a separate AdditionalData list held through ViewHolderCallback. swapItems
 * replaces the items and registers fresh AdditionalData; changeSelectedAll and
 * continueBindViewHolder read that list by position alongside items.
 */
package com.mitavik.mobile.textgrabber.app.ui.adapter.notes

import android.support.v7.util.DiffUtil
import android.view.ViewGroup

import com.mitavik.mobile.textgrabber.app.data.entity.Note
import com.mitavik.mobile.textgrabber.app.ui.adapter.CommonAdapter
import com.mitavik.mobile.textgrabber.app.ui.adapter.notes.holder.NotesEmptyViewHolder
import com.mitavik.mobile.textgrabber.app.ui.adapter.notes.holder.NotesItemViewHolder
import com.mitavik.mobile.textgrabber.app.ui.adapter.notes.holder.NotesViewHolder
import com.mitavik.mobile.textgrabber.app.ui.adapter.notes.holder.ViewHolderCallback
import com.mitavik.mobile.textgrabber.app.ui.view.fragment.notes.NotesListCallback

class NotesListAdapter<T, VH : NotesViewHolder>(onBindViewHolder: (NotesViewHolder, position: Int, item: T) -> Unit,
                                                private val fragmentCallback: NotesListCallback,
                                                private val holderCallback: ViewHolderCallback) : CommonAdapter<T, NotesViewHolder>(onBindViewHolder) {
    /**
     * Any view type other than NOTES_EMPTY_STATE inflates a note row.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): NotesViewHolder {
        return when (viewType) {
            NOTES_EMPTY_STATE -> NotesEmptyViewHolder.inflate(parent)
            else -> NotesItemViewHolder.inflate(parent, fragmentCallback, holderCallback)
        }
    }

    /**
     * Only note rows get the extra selection binding from holderCallback; the empty holder gets
     * just the base bind.
     */
    override fun onBindViewHolder(viewHolder: NotesViewHolder, position: Int) {
        super.onBindViewHolder(viewHolder, position)
        if (viewHolder is NotesItemViewHolder) holderCallback.bindAdditionalData(viewHolder, position)
    }

    /**
     * Positions with no entry yet in additionalList are skipped, leaving the holder as it was.
     */
    fun continueBindViewHolder(viewHolder: NotesItemViewHolder, additionalList: MutableList<AdditionalData>, position: Int) {
        if (additionalList.size > position) {
            viewHolder.bindAdditionalData(additionalList[position])
            viewHolder.updateState()
        }
    }

    @Suppress("UNCHECKED_CAST")
    fun swapItems(newItems: List<Note>) {
        val items = items as MutableList<Note>
        val result = DiffUtil.calculateDiff(NotesDiffCallback(items, newItems))
        this.items.clear()
        this.items.addAll(newItems as List<T>)
        for (item in this@NotesListAdapter.items as List<Note>) {
            holderCallback.addAdditionalList(newAdditionalData(item.id), itemCount)
        }

        result.dispatchUpdatesTo(this)
    }

    private fun newAdditionalData(noteId: Long): AdditionalData {
        return  AdditionalData(false, -1, false, noteId)
    }

    /**
     * Selecting keeps existing numbers and numbers new rows after them: with two already selected,
     * index is 1 and number 3, so new rows get 3, 4 since number++ yields the old value; with
     * none, numbering starts at 1. Deselecting sets each number to -1.
     */
    fun changeSelectedAll(selected: Boolean, additionalList: MutableList<AdditionalData>) {
        var number = additionalList.count { it.isSelected }
        var index = if (selected && number > 0) number - 1 else 0
        number = (if (number > 0) 2 else 1) + index
        for ((position, data) in additionalList.withIndex()) {
            if (items[position] is Note) {
                data.number = if (selected) {
                    if (!data.isSelected) {
                        holderCallback.addToCheckedList(CheckedData((items[position] as Note).id, data))
                        number++
                    } else data.number
                } else -1

                data.isSelected = selected
            }
        }
        if (!selected) holderCallback.clearCheckedList()
        notifyDataSetChanged()
    }

    /**
     * A lone item with id -1 is the empty-state placeholder.
     */
    override fun getItemViewType(position: Int): Int {
        return if (itemCount == 1) {
            if ((items[position] as Note).id == -1L) NOTES_EMPTY_STATE else NOTE_ITEM
        } else NOTE_ITEM
    }

    @Suppress("UNCHECKED_CAST")
    fun updateNote(note: Note) {
        for (item in items as MutableList<Note>) {
            if (item.id == note.id) {
                item.text = note.text
                item.lastDirection = note.lastDirection
                item.textTranslations = note.translatedTexts
            }
        }
        notifyDataSetChanged()
    }

    companion object {
        const val NOTE_ITEM = 1
        const val NOTES_EMPTY_STATE = 2

        var hasEditMode = 0
        private const val TAG = "NotesListAdapter"
    }

    data class CheckedData(var noteId: Long, var additionalData: AdditionalData)

    /**
     * number holds the row's selection order, or -1 when it has none.
     */
    data class AdditionalData(var isSelected: Boolean, var number: Int, var isChecked: Boolean, var noteId: Long)
}
