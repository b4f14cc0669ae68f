/*
 * Passes only DeleteFileEvent and DeleteSelfFileEvent instances. Any other event, or null, fails
 * both instanceof checks and is filtered out.
 */
package unnamed;

import unnamed.FileEvent;

import io.reactivex.functions.Predicate;

final class DeletedEventPredicate<T> implements Predicate<FileEvent> {
    /**
     * Shared stateless instance, used by the file observer's delete filter.
     */
    public static final DeletedEventPredicate DELETED_FILTER = new DeletedEventPredicate();

    @Override
    public boolean test(FileEvent event) {
        boolean matches;
        if (event instanceof FileEvent.DeleteFileEvent) {
            matches = true;
        } else {
            matches = event instanceof FileEvent.DeleteSelfFileEvent;
        }

        return matches;
    }
}
