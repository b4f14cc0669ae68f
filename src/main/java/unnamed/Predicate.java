/*
 * Yes-or-no test on one value, used by CollectionFilters.retainMatching.
 */
package unnamed;

public interface Predicate<T> {
    boolean apply(T input);
}
