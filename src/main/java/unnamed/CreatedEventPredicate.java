package unnamed;

import io.reactivex.functions.Predicate;

final class CreatedEventPredicate<T> implements Predicate<FileEvent> {

    public static final CreatedEventPredicate CREATED_FILTER = new CreatedEventPredicate();

    @Override
    public boolean test(FileEvent event) {
        boolean matches;
        if (event instanceof FileEvent.FileEventCreated) {
            matches = true;
        } else {
            matches = event instanceof FileEvent.FileEventModified;
        }

        return matches;
    }
}
