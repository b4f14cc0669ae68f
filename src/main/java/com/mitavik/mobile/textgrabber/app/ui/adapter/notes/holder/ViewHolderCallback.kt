/*
 * Lets note view holders report checkbox changes and ask the owner of the checked and additional
 * lists for per-row data; onChecked carries the adapter position, note id, checked flag and row
 * number.
 */
package com.mitavik.mobile.textgrabber.app.ui.adapter.notes.holder

import com.mitavik.mobile.textgrabber.app.ui.adapter.notes.NotesListAdapter

interface ViewHolderCallback {
    fun onChecked(adapterPosition: Int, noteId: Long, isChecked: Boolean, position: Int)
    fun clearList()
    fun clearCheckedList()
    fun addToCheckedList(checkedData: NotesListAdapter.CheckedData)
    fun addAdditionalList(additionalData: NotesListAdapter.AdditionalData, limit: Int)
    fun onCheckedViewHolder(isChecked: Boolean)
    fun bindAdditionalData(viewHolder : NotesItemViewHolder, position: Int)
}
