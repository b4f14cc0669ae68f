/*
 * Filters a collection in place, keeping only the items a Predicate accepts.
 */
package unnamed;

import java.util.Collection;
import java.util.Iterator;

public final class CollectionFilters {
    
    public static <T> void retainMatching(Predicate<T> predicate, Collection<T> collection) {
        if (predicate == null) {
            throw new NullPointerException("predicate");
        }

        if (collection == null) {
            throw new NullPointerException("collection");
        }
        
        // Removal goes through the iterator, so the collection must support Iterator.remove; {1,
        // 2, 3} with an is-even predicate becomes {2}.
        for (Iterator<T> iterator = collection.iterator(); iterator.hasNext();) {
            T item = iterator.next();
            if (!predicate.apply(item)) {
                iterator.remove();
            }
        }
    }
}
