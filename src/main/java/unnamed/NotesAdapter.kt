/*
 * Drives a list of notes held as LanguageSelection items, pairing each one with a
 * NoteSelectionItem kept by the SelectionListener. replaceItems diffs and swaps the list and
 * registers a fresh selection for each note, and onBindViewHolder hands each row back to the
 * listener, which is expected to call bindSelectionAt. applySelection numbers or clears the marks
 * across all rows. A lone note with id -1 is shown as a placeholder instead of a row, and the
 * shared lastPosition decides whether rows show their check boxes.
 */
package unnamed

import android.support.v7.util.DiffUtil
import android.view.ViewGroup

class NotesAdapter<T, VH: BaseSimpleHolder> constructor(onBindViewHolder: (BaseSimpleHolder, Int, T?) -> Unit,
                                                      private val fragmentCallback: TaskCallbacks,
                                                      private val holderCallback: SelectionListener) : ItemsAdapter<T, VH>(onBindViewHolder) {

    data class NoteSelectionItem(var isSelected: Boolean,
                                 var number: Int,
                                 var isChecked: Boolean,
                                 var noteId: Long) {
        override fun toString(): String {
            return "AdditionalData(isSelected=$isSelected, number=$number, isChecked=$isChecked, noteId=$noteId)"
        }
    }

    data class CheckedData(val noteId: Long, val additionalData: NoteSelectionItem) {
        override fun toString(): String {
            return "CheckedData(noteId=$noteId, additionalData=$additionalData)"
        }
    }

    /**
     * A new note starts unselected and unchecked, with number -1, the same value applySelection
     * writes when it clears the selection.
     */
    private fun createSelection(id: Long): NoteSelectionItem {
        return NoteSelectionItem(false, -1, false, id)
    }

    fun replaceItems(newItems: List<LanguageSelection>) {
        val currentItems: MutableList<LanguageSelection> = items as MutableList<LanguageSelection>
        // The diff must be computed before clear, because currentItems is the same list object as
        // items.
        val diffResult: DiffUtil.DiffResult = DiffUtil.calculateDiff(ItemDiffCallback<LanguageSelection>(currentItems, newItems))
        items.clear()
        items.addAll(newItems as Collection<T>)

        // Every note, whether kept or new, gets a fresh selection; itemCount already holds the new
        // size at this point.
        items.forEach {
            holderCallback.addItem(createSelection((it as LanguageSelection).id), itemCount)
        }
        diffResult.dispatchUpdatesTo(this)
    }

    fun bindSelectionAt(viewHolder: NoteRowViewHolder, additionalList: List<NoteSelectionItem>, i: Int) {
        if(additionalList.size > i) {
            viewHolder.bindAdditionalData(additionalList[i])
            viewHolder.applyMode()
        }
    }

    override fun onBindViewHolder(viewHolder: VH, i: Int) {
        super.onBindViewHolder(viewHolder, i)
        if(viewHolder is NoteRowViewHolder) {
            holderCallback.bindViewHolder(viewHolder, i)
        }
    }

    override fun getItemViewType(i: Int): Int {
        return when {
            // Type 2 is used only when the list holds exactly one note and that note has id -1.
            itemCount == 1 && (items[i] as LanguageSelection).id == -1L -> {
                2
            }
            else -> 1
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, i: Int): VH {
        return when (i){
            2 -> PlaceholderHolder.factory.create(parent)
            else -> NoteRowViewHolder.Factory.create(parent, fragmentCallback, holderCallback)
        } as VH
    }

    fun updateNote(note: LanguageSelection) {
        (items as MutableList<LanguageSelection>).forEach {
            val current = it
            if(current.id == note.id) {
                current.text = note.text
                current.languagePair = note.languagePair
                current.putTranslations(note.translations)
            }
        }
        notifyDataSetChanged()
    }

    fun applySelection(selected: Boolean, additionalList: List<NoteSelectionItem>) {
        val checkedCount = additionalList.count { it.isSelected }
        // Worked case: selecting with nothing marked gives number 0 and adapterPosition 1. Each
        // unmarked entry then reports its own note and takes the adapterPosition value from
        // before its increment, so two entries get the numbers 1 and 2. Entries that are already
        // marked keep their number, and clearing sets every number to -1.
        var number = if(selected && checkedCount > 0) checkedCount - 1 else 0
        var adapterPosition: Int = (if(checkedCount > 0) 2 else 1) + number
        additionalList.forEach {
            if(items[number] is LanguageSelection) {
                val position = if(selected) {
                    if(!it.isSelected) {
                        holderCallback.addCheckedItem(CheckedData(it.noteId, it))
                        number++
                        adapterPosition++
                    } else {
                        it.number
                    }
                } else {
                    - 1
                }
                it.number = position
                it.isSelected = selected
            }
        }
        if(!selected) {
            holderCallback.clearCheckedItems()
        }
        notifyDataSetChanged()
    }

    companion object {
        // 2 shows the check boxes on the rows, 1 hides them
        var lastPosition = 0
    }
}
