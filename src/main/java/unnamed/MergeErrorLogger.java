/*
 * Error callback for note merging: it logs the throwable's string form under the presenter's tag
 * with a merge prefix, rather than passing the throwable itself as logError does.
 */
package unnamed;

import io.reactivex.functions.Consumer;

final class MergeErrorLogger<T> implements Consumer<Throwable> {
    public static final MergeErrorLogger INSTANCE = new MergeErrorLogger();

    MergeErrorLogger() {
    }

    @Override
    public final void accept(Throwable error) {
        logMergeError(error);
    }

    public final void logMergeError(Throwable error) {
        Logger.error("NotesListPresenter", "merge_rx: " + error);
    }
}
