/*
 * Reports a task's outcome: a result with its page id, or a cancellation.
 */
package unnamed;

public interface TaskCallbacks {
    void onResult(long pageId, NotesAdapter.NoteSelectionItem result);
    void onCancel();
}
