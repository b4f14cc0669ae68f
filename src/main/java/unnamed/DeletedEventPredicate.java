package unnamed;

import io.reactivex.functions.Predicate;

final class DeletedEventPredicate<T> implements Predicate<FileEvent> {
    public static final DeletedEventPredicate DELETED_FILTER = new DeletedEventPredicate();

    @Override
    public boolean test(FileEvent event) {
        boolean matches;
        if (event instanceof FileEvent.FileEventDeleted) {
            matches = true;
        } else {
            matches = event instanceof FileEvent.FileEventMoved;
        }

        return matches;
    }
}
