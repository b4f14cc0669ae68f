/*
 * Passes only moved-from and moved-to file events and rejects every other FileEvent. A null event
 * is also rejected, because instanceof is false for null.
 */
package unnamed;

import unnamed.FileEvent;

import io.reactivex.functions.Predicate;

final class CreatedEventPredicate<T> implements Predicate<FileEvent> {

    public static final CreatedEventPredicate CREATED_FILTER = new CreatedEventPredicate();

    @Override
    public boolean test(FileEvent event) {
        boolean matches;
        if (event instanceof FileEvent.MovedFromFileEvent) {
            matches = true;
        } else {
            matches = event instanceof FileEvent.MovedToFileEvent;
        }

        return matches;
    }
}
