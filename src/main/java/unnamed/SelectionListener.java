package unnamed;

/**
 * Callbacks for selecting notes in a list: checking single rows, counting and clearing the
 * selection, adding items with a limit, and binding rows.
 */
public interface SelectionListener {

    void clearCheckedItems();

    void onItemChecked(int position, long itemId, boolean checked, int count);

    void addItem(NotesAdapter.NoteSelectionItem item, int limit);

    void addCheckedItem(NotesAdapter.CheckedData checked);

    void bindViewHolder(NoteRowViewHolder viewHolder, int position);

    void onCheckedChanged(boolean enabled);
}
